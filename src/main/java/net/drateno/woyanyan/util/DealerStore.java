/*
 * Builds the list of express companies from three parallel arrays. Each index i gives one
 * ExpressCompany with KEYS[i], NAMES[i] and LOGOS[i], marked as commonly used when its key appears
 * in AppConstants.expressCompanyCodes. The list keeps the order of KEYS.
 */
package net.drateno.woyanyan.util;

import android.content.Context;

import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.c.ExpressCompany;

/**
 * 内置的快递公司列表（key为快递100的公司代码，按key排序）
 */
public class DealerStore {
	/**
	 * KEYS, NAMES and LOGOS are matched by index: add, remove or reorder entries in all three
	 * together, or names and logos will attach to the wrong key or the loop will index out of
	 * range.
	 */
	private static final String[] KEYS = { "aae", "anjiekuaidi", "debangwuliu", "dhl", "ems", "fedex",
			"guotongkuaidi", "huitongkuaidi", "lianhaowuliu", "quanfengkuaidi", "shentong", "shunfeng",
			"tiantian", "ups", "yuantong", "yunda", "zhaijisong", "zhongtong" };
	private static final String[] NAMES = { "AAE快递", "安捷快递", "德邦物流", "DHL", "EMS", "FedEx",
			"国通快递", "汇通快递", "联昊通物流", "全峰快递", "申通快递", "顺丰速运",
			"天天快递", "UPS", "圆通速递", "韵达快递", "宅急送", "中通快递" };
	private static final int[] LOGOS = { R.drawable.logo_aae, R.drawable.logo_anjiekuaidi,
			R.drawable.logo_debangwuliu, R.drawable.logo_dhl, R.drawable.logo_ems, R.drawable.logo_fedex,
			R.drawable.logo_guotongkuaidi, R.drawable.logo_huitongkuaidi, R.drawable.logo_lianhaowuliu,
			R.drawable.logo_quanfengkuaidi, R.drawable.logo_shentong, R.drawable.logo_shunfeng,
			R.drawable.logo_tiantian, R.drawable.logo_ups, R.drawable.logo_yuantong, R.drawable.logo_yunda,
			R.drawable.logo_zhaijisong, R.drawable.logo_zhongtong };

	/**
	 * 全部快递公司；AppConstants.expressCompanyCodes中的为常用
	 */
	public static ArrayList loadAll(Context context) {
		ArrayList companies = new ArrayList();
		for (int i = 0; i < KEYS.length; i++) {
			ExpressCompany company = new ExpressCompany();
			company.key = KEYS[i];
			company.name = NAMES[i];
			company.photoResId = LOGOS[i];
			// A linear scan for each company; a code listed twice, or one not found in KEYS, does
			// no harm.
			for (int j = 0; j < AppConstants.expressCompanyCodes.length; j++) {
				if (KEYS[i].equals(AppConstants.expressCompanyCodes[j])) {
					company.normalUse = true;
				}
			}
			companies.add(company);
		}
		return companies;
	}
}
