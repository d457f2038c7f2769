/*
 * Builds the home page content: a fixed grid of eight feature entries and a banner grid filled
 * from a cached JSON array, or from a built-in default. Feature titles, icon ids and target
 * classes are three index-aligned arrays of eight entries each. Feature taps go to
 * MainItemClickListener and banner taps to ShopItemClickListener. onCreate builds both grids,
 * starts a product request handled by MainShopDataHandler, calls loadConfig and records a
 * first-use flag.
 */
package net.drateno.woyanyan.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.MainGridAdapter;
import net.drateno.woyanyan.adapter.ProductGridAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.DeviceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main extends BaseActivity {
	/**
	 * Must stay index-aligned with icons and with targets, which is set in bindClickListeners.
	 */
	private String[] titles = { "RFID", "二维码", "快递查询", "条码查询", "公交卡查询",
			"新闻", "315频道", "验验商城" };
	private int[] icons = { R.drawable.main_rfid, R.drawable.main_qrcode,
			R.drawable.main_kuaidi, R.drawable.main_barcode,
			R.drawable.main_bus, R.drawable.main_news,
			R.drawable.main_315, R.drawable.main_shop };
	private GridView topGrid;
	private GridView bottomGrid;
	private ProductGridAdapter gridAdapter;
	private MainGridAdapter bannerAdapter;
	JSONArray banners;
	/**
	 * Target activity for each feature entry, in the same order as titles; the QR and barcode
	 * entries both open CaptureActivity.
	 */
	Class[] targets;
	/**
	 * Six default banner entries, each with title, image, link and colour fields, used when the
	 * cache is empty or cannot be parsed.
	 */
	private String defaultBannerJson = "[{\"title\":\"供港菜专场\",\"img\":\"http://mall.checkapp.example/statics/api/images/home_1.png\",\"sub_title_color\":\"#a9a9a9\",\"title_color\":\"#00b063\",\"url\":\"http://mall.checkapp.example/front/productList?typeId=1\",\"sub_title\":\"供港蔬菜限量预定\"},{\"title\":\"无公害专场\",\"img\":\"http://mall.checkapp.example/statics/api/images/home_2.png\",\"sub_title_color\":\"#a9a9a9\",\"title_color\":\"#ee3615\",\"url\":\"http://mall.checkapp.example/front/productList?typeId=2\",\"sub_title\":\"绿色无公害食品\"},{\"title\":\"有机茶叶专场\",\"img\":\"http://mall.checkapp.example/statics/api/images/home_3.png\",\"sub_title_color\":\"#a9a9a9\",\"title_color\":\"#3bafda\",\"url\":\"http://mall.checkapp.example/front/productList?typeId=3\",\"sub_title\":\"时尚绿色有机茶叶\"},{\"title\":\"名酒专场\",\"img\":\"http://mall.checkapp.example/statics/api/images/home_4.png\",\"sub_title_color\":\"#a9a9a9\",\"title_color\":\"#a1b868\",\"url\":\"http://mall.checkapp.example/front/productList?typeId=4\",\"sub_title\":\"名酒品鉴\"},{\"title\":\"315频道专场\",\"img\":\"http://mall.checkapp.example/statics/api/images/home_5.png\",\"sub_title_color\":\"#a9a9a9\",\"title_color\":\"#eb5380\",\"url\":\"http://mall.checkapp.example/front/productList?typeId=5\",\"sub_title\":\"诚信315放心购\"},{\"title\":\"活动专场\",\"img\":\"http://mall.checkapp.example/statics/api/images/home_6.png\",\"sub_title_color\":\"#a9a9a9\",\"title_color\":\"#0078ff\",\"url\":\"http://mall.checkapp.example/front/productList?typeId=6\",\"sub_title\":\"参与有红包\"}]";

	/**
	 * Rebuilds the banner items from banners and resizes the bottom grid to fit them, so callers
	 * must set banners first.
	 */
	final void refreshBanners() {
		// A null or empty array changes nothing, so the previous grid content and height stay.
		if (banners == null || banners.length() == 0) {
			return;
		}
		Log.i("info", "changeData");
		ArrayList items = new ArrayList();
		for (int i = 0; i < banners.length(); i++) {
			// An entry that is not an object is skipped, so items can end up shorter than banners.
			try {
				items.add(banners.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// The first call creates and attaches the adapter; later calls pass the new list to
		// updateItems.
		if (bannerAdapter == null) {
			bannerAdapter = new MainGridAdapter(items, Main.this);
			bottomGrid.setAdapter(bannerAdapter);
		} else {
			bannerAdapter.updateItems(items);
		}
		// unit is 10 dp converted to pixels and truncated to an int.
		int unit = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics());
		// Assumes two banners per row: 80 dp per row, 1 dp between rows and 15 dp extra. With 6
		// banners and unit 20 px this is 3*8*20 = 480, plus 2*20/10 = 4, plus 30, giving 514 px.
		// With an odd count, integer division drops the last half row.
		int gvHeight = items.size() / 2 * 8 * unit + (items.size() / 2 - 1)
				* unit / 10 + unit * 3 / 2;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomGrid
				.getLayoutParams();
		// Only the height of the existing layout params is changed.
		layoutParams.height = gvHeight;

	}

	private void loadProducts() {
		// The product list response goes to MainShopDataHandler, which is given this activity.
		ApiClient.getInstance().get("http://mall.checkapp.example/api/productIndex/productList",
				new MainShopDataHandler(this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		topGrid = ((GridView) findViewById(R.id.gv1));
		bottomGrid = ((GridView) findViewById(R.id.gv2));
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();

		// Each grid item carries a title and, under "id", a drawable resource id.
		ArrayList items = new ArrayList();
		for (int i = 0; i < titles.length; i++)
			try {
				JSONObject item = new JSONObject();
				item.put("title", titles[i]);
				item.put("id", icons[i]);
				items.add(item);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		gridAdapter = new ProductGridAdapter(items, Main.this);
		topGrid.setAdapter(gridAdapter);
		// 10 dp is converted and truncated before multiplying, so the top grid is 21 times that
		// value; at density 1.5 it is 15 * 21 = 315 px.
		int gvHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
						.getDisplayMetrics()) * 21;
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topGrid
				.getLayoutParams();
		layoutParams.height = gvHeight;

		try {
			DeviceStore deviceStore = new DeviceStore(this);
			// An empty cached string selects the default banners, and a parse error on the cached
			// text also falls back to the default.
			String bannerJsonString = deviceStore.getString("KEY_MAIN_CACHE");
			if (bannerJsonString.equals(""))
				banners = new JSONArray(defaultBannerJson);
			else
				banners = new JSONArray(bannerJsonString);
		} catch (JSONException e) {
			try {
				banners = new JSONArray(defaultBannerJson);
			} catch (JSONException ex) {
				ex.printStackTrace();
			}
			e.printStackTrace();
		}
		// Shows the banners chosen above right away.
		refreshBanners();
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		targets = new Class[] { MainNFC.class, CaptureActivity.class,
				ExpressQuery.class, CaptureActivity.class, BusQuery.class,
				NewsListActivity.class, Main315Activity.class, MainShop.class };
		// Item listeners read targets, which is assigned just before them.
		topGrid.setOnItemClickListener(new MainItemClickListener(this));
		bottomGrid.setOnItemClickListener(new ShopItemClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		initViews();
		createProgressDialog();
		bindClickListeners();
		loadProducts();
		loadConfig(R.id.main_layout,true);
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// The flag is written only while it is still false, on the first run; commit writes it
		// synchronously.
		boolean firstUse = pref.getBoolean("main_first_use", false);
		if (!firstUse) {
			pref.edit().putBoolean("main_first_use", true).commit();

		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back returns false without calling super, so this page skips the default back
			// handling.
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
