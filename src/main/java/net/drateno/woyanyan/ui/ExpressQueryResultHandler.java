/*
 * Turns the express tracking reply into the result screen. On success it parses the JSON string in
 * msg.obj and shows the company name, looked up by the "com" key, and the tracking number. It then
 * adds one row per "data" entry, with icons, top and bottom backgrounds, and one-pixel dividers. A
 * "message" other than "ok" or a parse error shows notFoundView, and a non-success message shows
 * the not-found view and the no-data state.
 */
package net.drateno.woyanyan.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.c.ExpressCompany;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExpressQueryResultHandler extends Handler {
	private final ExpressQueryResult expressQueryResult;

	ExpressQueryResultHandler(ExpressQueryResult expressQueryResult) {
		this.expressQueryResult = expressQueryResult;
	}

	@Override
	public void handleMessage(Message msg) {
		// Loading is hidden before any branching, so every path, including the error paths, turns
		// it off.
		expressQueryResult.hideLoading();
		if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				JSONObject jsonObject = new JSONObject((String) msg.obj);
				String result = jsonObject.getString("message");
				if ("ok".equals(result)) {		// 查询成功
					String companyCode = jsonObject.getString("com");			// 公司鍵值
					ArrayList<ExpressCompany> dealers = (ArrayList<ExpressCompany>) ZhApplication.expressCompanies;
					// Linear scan over all known companies. With no match the name view keeps its
					// layout text; with duplicate keys the last match wins.
					for (ExpressCompany dealer : dealers) {
						if (companyCode.equals(dealer.key)) {
							TextView companyTextView = (TextView) expressQueryResult.findViewById(R.id.express_company_name);
							companyTextView.setText("物流公司：" + dealer.name);
						}
					}

					TextView tvNumber = (TextView) expressQueryResult.findViewById(R.id.express_number);
					tvNumber.setText("快递单号：" + jsonObject.getString("nu"));
					// A missing "data" array throws and lands in the catch, while the number view
					// set above keeps its text.
					JSONArray jDatas = jsonObject.getJSONArray("data");
					LinearLayout layout = (LinearLayout) expressQueryResult.findViewById(R.id.express_query_result_content);
					for (int i = 0; i < jDatas.length(); i++) {
						JSONObject jAttr = jDatas.getJSONObject(i);
						// Inflating with a null parent drops the item root's layout params, so
						// addView gives each row the LinearLayout's default params.
						TextView tv = (TextView) LayoutInflater.from(expressQueryResult).inflate(R.layout.express_query_result_item, null);
						// dipToPx keeps padding and icon size the same across screen densities,
						// e.g. 15dp is 30px at 2x.
						tv.setCompoundDrawablePadding(JsonUtil.dipToPx(expressQueryResult, 5.0f));

						StringBuilder sBuilder = new StringBuilder();
						sBuilder.append(jAttr.getString("context")).append("\n").append(jAttr.getString("time"));
						tv.setText(sBuilder.toString());
						/*
						 * 根据屏幕密度设置适当大小的图标
						 */
						int dpImgSize = JsonUtil.dipToPx(expressQueryResult, 15.0f);
						// One square bounds rect is shared by both icons; setCompoundDrawables
						// needs explicit bounds, unlike the WithIntrinsicBounds variant.
						Rect rect = new Rect(0, 0, dpImgSize, dpImgSize);
						Drawable cDrawable = expressQueryResult.getResources().getDrawable(R.drawable.express_detail_complete);
						cDrawable.setBounds(rect);
						tv.setCompoundDrawables(cDrawable, null, null, null);
						// With 3 entries, index 0 gets the wait icon and top background, index 2
						// the bottom background, and index 1 keeps the item layout's background.
						// With a single entry, only this first branch applies.
						if (i == 0) {
							Drawable dwb = expressQueryResult.getResources().getDrawable(R.drawable.express_detail_wait);
							dwb.setBounds(rect);
							tv.setBackgroundResource(R.drawable.more_up);
							tv.setCompoundDrawables(dwb, null, null, null);
						} else if (i == jDatas.length() - 1) {
							tv.setBackgroundResource(R.drawable.more_down);
						}
						layout.addView(tv);
						TextView vDiv = new TextView(expressQueryResult);
						vDiv.setBackgroundColor(expressQueryResult.getResources().getColor(R.color.color_express_query));
						@SuppressWarnings("deprecation")
						LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
						// A divider follows every row but the last, so 3 rows get 2 dividers; the
						// last divider TextView is built but never added.
						if(i!=jDatas.length()-1)
							layout.addView(vDiv, lParams);
					}
					// The result container is made visible only after all rows are built.
					expressQueryResult.findViewById(R.id.express_query_result).setVisibility(View.VISIBLE);
				} else {
					// This branch uses the notFoundView field, while the failure branch below
					// looks up express_not_found by id.
					expressQueryResult.notFoundView.setVisibility(View.VISIBLE);
				}
			} catch (JSONException e) {
				expressQueryResult.notFoundView.setVisibility(View.VISIBLE);
				e.printStackTrace();
			}
		} else {
			// Any non-success what, e.g. MSG_FAILURE, shows both the not-found view and the
			// activity's no-data state.
			expressQueryResult.findViewById(R.id.express_not_found).setVisibility(View.VISIBLE);
			expressQueryResult.showNoData();
		}
	}
}
