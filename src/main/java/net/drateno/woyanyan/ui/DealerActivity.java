/*
 * Shows a list of business centers for one province or for a keyword search, and keeps the
 * province list cached as one line of JSON in the app cache directory. onCreate sets up the views
 * and then calls onActivityResult itself with the launch intent, so the first load follows the
 * same path as a result returning for request 0. That path reads the province cache, parses it,
 * and then searches either by keyword or by a matched province name. search builds a path-style
 * URL and passes it to ApiClient with DealerLoadHandler, and showBusinessCenters turns a returned
 * list into rows through addBusinessCenter. A ProvinceReceiver is registered on each resume and
 * unregistered on each pause.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.c.ProductInfo;
import net.drateno.woyanyan.c.ProductItem;
import net.drateno.woyanyan.c.ScanCounter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.HttpMethod;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.BuyOptionsPopup;

public class DealerActivity extends BaseActivity {

	private ZhApplication app = null;

	String provinceJson;

	LayoutInflater inflater;

	/**
	 * Set before each search; showBusinessCenters uses it to choose which empty-result notice to
	 * show.
	 */
	boolean searching = false;

	private ImageButton provinceButton, dialButton;

	private TextView titleView, nextPageView;

	/**
	 * Set to true the first time onActivityResult finds no province list; loadProvinces calls
	 * app.startLocation only while this is still false.
	 */
	private boolean provincesLoaded = false;

	/**
	 * onResume creates and registers a new instance each time and onPause unregisters it, so the
	 * two calls must stay paired.
	 */
	private ProvinceReceiver receiver;

	/**
	 * Counts resumes; only the first resume reloads the province cache and list.
	 */
	private int resumeCount = 0;

	// views in layout
	private ScrollView scrollView;

	// container for business center list
	LinearLayout businessContainer;

	Handler handler = new DealerHandler(this);

	BuyOptionsPopup dialog;

	/**
	 * Parsed from provinceJson by loadProvinces. It is null until the first onActivityResult call,
	 * which is how that method knows to run its one-time setup.
	 */
	ArrayList<ScanCounter> provinces;

	String provinceName;

	ArrayList pendingItems;

	/**
	 * Keyword of the latest search started from a result that carried search_key.
	 */
	String searchKey;

	/**
	 * Id of the province last matched by name in onActivityResult; search reads its own string
	 * parameter of the same name, not this field.
	 */
	int provinceId;

	int page;

	/**
	 * When true, showBusinessCenters removes the rows already shown before adding new ones; when
	 * false, new rows are appended after the existing ones.
	 */
	boolean clearOnLoad = true;

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		provinceButton.setOnClickListener(new DealerFinishListener(this));
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		// addBusinessCenter inflates rows with this inflater, so this method must run before any
		// search reply is shown.
		inflater = LayoutInflater.from(this);
		app = (ZhApplication) this.getApplicationContext();
	}

	@Override
	protected void initViews() {
		super.initViews();
		provinceButton = (ImageButton) findViewById(R.id.btn_dealer_province);
		titleView = (TextView) findViewById(R.id.tv_bus_center_title);
		businessContainer = (LinearLayout) findViewById(R.id.ll_business_content);
		nextPageView = (TextView) findViewById(R.id.tv_bus_center_hasnext);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {

		// provinces is null only on the first call, which onCreate makes itself. The flag is set
		// before loadProvinces so that call skips app.startLocation, and the cache is read first
		// so provinceJson is filled whenever the cache file exists. The views, dialog and
		// listeners are then set up again.
		if (provinces == null) {

			provincesLoaded = true;

			loadProvinceCache();

			loadProvinces();

			initViews();

			createProgressDialog();

			bindClickListeners();
		}

		// A search_key extra starts a keyword search; otherwise the province_name extra is matched
		// against each province key.
		if (requestCode == 0 && resultCode == RESULT_OK) {

			if (intent.hasExtra("search_key")) {

				String key = intent.getStringExtra("search_key");

				searching = true;

				searchKey = key;

				search(null, null, key, null, null, null, null);

			} else {

				this.searching = false;
				String selectName = intent.getStringExtra("province_name");
				// Every province whose key contains the chosen name starts its own search and
				// overwrites provinceId, so a name found in two keys sends two requests; an empty
				// list sends none.
				for (int i = 0; i < provinces.size(); i++) {
					ScanCounter obj = provinces.get(i);
					if (obj.key.contains(selectName)) {
						// In this list, key holds the province name.
						provinceId = obj.id;
						search(null, "" + provinceId, null, null, null, "1",
								null);
					}
				}
			}

		} else if (requestCode == 0 && resultCode == RESULT_CANCELED
				&& businessContainer.getChildCount() == 0) {

			// A cancelled result acts only when nothing is shown yet. It falls back to
			// ZhApplication.province and returns without searching if that is unknown.
			this.searching = false;

			if (ZhApplication.province == null) {
				return;
			}

			for (int i = 0; i < provinces.size(); i++) {

				ScanCounter obj = provinces.get(i);

				if (obj.key.contains(ZhApplication.province)) {
					// A null pageNo becomes page 1 in the URL, the same as the explicit "1" used
					// in the branch above.
					search(null, "" + obj.id, null, null, null, null, null);
				}
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.business_center_layout);

		initViews();

		createProgressDialog();

		bindClickListeners();

		// Reuses onActivityResult for the first load by passing the launch intent as a RESULT_OK
		// result for request 0.
		onActivityResult(0, RESULT_OK, getIntent());
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Each pause drops the receiver that the previous resume registered.
		unregisterReceiver(receiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

		receiver = new ProvinceReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction("BROADCAST_GET_PROVINCE_SUCCESS");

		registerReceiver(receiver, filter);

		// Post-increment means only the resume that reads 0 reloads. onCreate has already loaded
		// once, so the first resume reads the cache and parses the list a second time.
		if (this.resumeCount++ == 0) {
			loadProvinceCache();
			loadProvinces();
		}

	}

	/**
	 * Inflates one center row with one contact row per entry and appends it to businessContainer;
	 * obj.contactList must not be null.
	 */
	@SuppressWarnings("unchecked")
	private void addBusinessCenter(ProductInfo obj) {

		LinearLayout centerInfo = (LinearLayout) inflater.inflate(
				R.layout.business_center_item_layout, null);

		LinearLayout contactList = (LinearLayout) centerInfo
				.findViewById(R.id.ll_contacts);
		// The field is overwritten for each center, but each button gets its own listener holding
		// its own obj further down, so every row dials its own center.
		dialButton = (ImageButton) centerInfo.findViewById(R.id.ib_dial);

		// With both province and area present this reads like "[ A - B ]"; with neither it is "[  ]".
		StringBuilder city = new StringBuilder("[ ");

		if (obj.province != null && !"".equals(obj.province)) {

			city.append(obj.province);

			// The area is added only inside a non-empty province, so an area without a province
			// still gives "[  ]".
			if (obj.area != null && !"".equals(obj.area)) {
				city.append(" - ").append(obj.area);
			}

		}

		city.append(" ]");

		((TextView) centerInfo.findViewById(R.id.tv_bus_center_city))
				.setText(city.toString());
		((TextView) centerInfo.findViewById(R.id.tv_bus_center_address))
				.setText(obj.address);
		((TextView) centerInfo.findViewById(R.id.tv_bus_center_phone))
				.setText("电话：" + obj.phone);
		((TextView) centerInfo.findViewById(R.id.tv_bus_center_zipcode))
				.setText("邮编：" + obj.zipcode);

		for (int m = 0; m < obj.contactList.size(); m++) {

			RelativeLayout contactLayout = (RelativeLayout) inflater.inflate(
					R.layout.ll_contact_item, null);

			ProductItem contactObj = obj.contactList.get(m);

			// A label that holds the text "null" is treated like a missing label and shown blank.
			if (contactObj.label == null || contactObj.label.equals("null")) {
				contactObj.label = "";
			}

			((TextView) contactLayout.findViewById(R.id.tv_contact_position))
					.setText(contactObj.label);

			((TextView) contactLayout.findViewById(R.id.tv_contact_name))
					.setText(contactObj.value);

			((TextView) contactLayout.findViewById(R.id.tv_contact_phone))
					.setText(contactObj.extra);

			LinearLayout.LayoutParams contactLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			contactLayoutParams.weight = 1;

			contactList.addView(contactLayout, contactLayoutParams);

		}

		dialButton.setOnClickListener(new DealerDialListener(this, obj));

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		businessContainer.addView(centerInfo, layoutParams);
	}

	/**
	 * Builds a path of seven segments and fills each null argument with a default: type XF,
	 * province 0, keyword null, city 0, district 0, page 1, size 10. For example, search(null,
	 * "12", null, null, null, "1", null) appends /XF/12/null/0/0/1/10 to the base URL and query
	 * path.
	 */
	@SuppressWarnings("unchecked")
	final void search(String typeCode, final String provinceId,
			String keyword, String cityId, String districtId, String pageNo,
			String pageSize) {

		// A keyword takes priority over a province for the title. When the province id matches no
		// entry, both the title and provinceName keep their earlier values.
		if (keyword != null) {
			titleView.setText("搜索的结果");
		} else if (provinceId != null && !"".equals(provinceId)) {
			for (int i = 0; i < provinces.size(); i++) {
				ScanCounter spc = provinces.get(i);
				if (spc.id == Integer.parseInt(provinceId)) {
					provinceName = spc.key;
					titleView.setText(provinceName);
				}
			}
		}

		StringBuilder url = new StringBuilder(ZhApplication.apiBaseUrl
				+ AppConstants.queryDealerPath);

		if (typeCode == null) {
			url.append("/XF");
		} else {
			url.append("/" + typeCode);
		}

		if (provinceId == null) {
			url.append("/0");
		} else {
			url.append("/" + provinceId);
		}

		// A null keyword is sent as the path segment "null", which the server reads as no keyword;
		// the keyword itself is appended percent-encoded.
		if (keyword == null) {
			url.append("/null");
		} else {
			url.append("/" + Uri.encode(keyword));
		}

		if (cityId == null) {
			url.append("/0");
		} else {
			url.append("/" + cityId);
		}

		if (districtId == null) {
			url.append("/0");
		} else {
			url.append("/" + districtId);
		}

		if (pageNo == null) {
			url.append("/1");
		} else {
			url.append("/" + pageNo);
		}

		if (pageSize == null) {
			url.append("/10");
		} else {
			url.append("/" + pageSize);
		}

		try {
			// The loading indicator is shown before the request goes to ApiClient. The reply goes
			// to DealerLoadHandler, and a thrown exception is only logged.
			showLoading();

			ApiClient.getInstance().get(url.toString(), new DealerLoadHandler(this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * shows business centers, or a notice when the list is empty
	 * 
	 * @param list
	 *            business center array
	 */
	@SuppressWarnings("unchecked")
	void showBusinessCenters(ArrayList list) {

		// clear current views if there are

		if (businessContainer.getChildCount() > 0 && this.clearOnLoad) {
			businessContainer.removeAllViews();
		}

		// A null or empty list adds one centered red notice and returns before nextPageView is
		// touched, so that view keeps whatever visibility it had before.
		if (list == null || list.size() == 0) {

			TextView nobody = new TextView(this);

			if (this.searching) {
				nobody.setText("没有搜索结果");
			} else {
				nobody.setText("该地区暂无商务中心");
			}

			nobody.setTextColor(Color.RED);
			nobody.setTextSize(14);
			nobody.setGravity(Gravity.CENTER);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			layoutParams.topMargin = JsonUtil.dipToPx(DealerActivity.this, 5f);

			businessContainer.addView(nobody, layoutParams);

			return;

		}

		// add all items in list

		for (int i = 0; i < list.size(); i++) {
			ProductInfo obj = (ProductInfo) list.get(i);
			this.addBusinessCenter(obj);
		}

		// When hasNextPage is true, the next-page text becomes visible with a click listener;
		// otherwise it is hidden.
		if (hasNextPage) {
			nextPageView.setVisibility(View.VISIBLE);
			nextPageView.setText("加载更多...");
			nextPageView.setOnClickListener(new DealerNextPageListener(this));
		} else {
			nextPageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Read by showBusinessCenters only after a non-empty list has been added.
	 */
	boolean hasNextPage = false;

	@SuppressWarnings("unchecked")
	final void loadProvinces() {

		// A missing or unreadable cache leaves provinceJson null and provinces empty; a parse error
		// is only logged and provinces keeps its previous value.
		try {
			provinces = JsonUtil.parseProvinces(provinceJson);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// app is set by createProgressDialog, which has always run before this point in the shown
		// call paths.
		if (!provincesLoaded) {
			app.startLocation();
		}
	}

	/**
	 * Fills provinceJson from the first line of province.txt in the cache directory. With no such
	 * file it requests the full province list and passes the file to DealerWriteHandler;
	 * provinceJson then stays unchanged, so the loadProvinces call that follows has nothing new to
	 * parse.
	 */
	private void loadProvinceCache() {

		File f = new File(getCacheDir().getAbsolutePath(), "province.txt");

		if (f.isFile() && f.exists()) {

			String jsonStr = null;

			try {

				BufferedReader br = new BufferedReader(new FileReader(f));

				// Only the first line is read, so the cached JSON must be stored on a single line.
				jsonStr = br.readLine();

				if (jsonStr != null) {
					this.provinceJson = jsonStr;
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		} else {

			ApiClient.getInstance().request(
					ZhApplication.apiBaseUrl + AppConstants.queryAllProvincePath,
					HttpMethod.GET, null, new DealerWriteHandler(this, f));

		}
	}
}
