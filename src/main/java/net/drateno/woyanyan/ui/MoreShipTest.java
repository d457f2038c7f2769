/*
 * Shipping screen that pairs a dealer chooser with a list of scanned codes. onCreate reads
 * company_id from the intent, builds views and adapters, and starts loading dealers from the
 * server. It also registers a receiver for "ship" broadcasts, which onDestroy unregisters. The
 * dealer list sits in a container that showList shows and hideList hides; refresh shows it and
 * reloads only when no dealers are held. Serials are looked up through queryProductSerial.
 * updateHeader counts the scan results that carry a non-empty "num".
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.ShipDeclareAdapter;
import net.drateno.woyanyan.adapter.ShipListAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreShipTest extends BaseActivity {

	Button chooseDeclearButton;

	private Button scanButton;
	private Button shipButton;

	private TextView headerText;

	private ListView resultListView;
	ArrayList<JSONObject> scanResults;
	JSONObject scannedCodes;
	/**
	 * 由服务器加载的经销商列表
	 */
	ArrayList dealers;

	private ListView declearListView;
	private LinearLayout listContainer;

	ShipListAdapter resultAdapter;
	ShipDeclareAdapter declearAdapter;
	
	private TextView shipCountView;

	final void showList() {

		listContainer.setVisibility(View.VISIBLE);
	}

	final void hideList() {
		listContainer.setVisibility(View.GONE);
	}

	/**
	 * 显示经销商列表，列表为空时重新加载
	 */
	final void refresh() {
		showList();
		// Relies on createProgressDialog having created dealers; before that, this dereferences
		// null.
		if (dealers.size() == 0) {
			loadDeclears();
		}
	}

	/**
	 * 选中的经销商位置
	 */
	int selectedPosition;

	JSONObject queryParams;
	private String companyId;

	private void loadDeclears() {

		ApiClient.getInstance().get("http://trace.company.example/api/dealer/queryDealers",
				new ShipTestShopListHandler(this));
	}

	@Override
	protected void initViews() {
		super.initViews();

		chooseDeclearButton = (Button) findViewById(R.id.btn_choose_declear);
		scanButton = (Button) findViewById(R.id.btn_scan);
		shipButton = (Button) findViewById(R.id.btn_ship);
		headerText = (TextView) findViewById(R.id.tv_list_header);
		shipCountView = (TextView)findViewById(R.id.tv_ship_count);
		resultListView = (ListView) findViewById(R.id.list);
		listContainer = (LinearLayout) findViewById(R.id.ll_list_back);

		declearListView = (ListView) findViewById(R.id.declear_list);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) declearListView
				.getLayoutParams();
		// The dealer list takes two thirds of the screen width and half its height, e.g. 480 x 640
		// px on a 720 x 1280 display. The title below gets the same width so the two line up.
		params.width = getWindowManager().getDefaultDisplay().getWidth() * 2 / 3;
		params.height = getWindowManager().getDefaultDisplay().getHeight() / 2;
		declearListView.setLayoutParams(params);

		TextView title = (TextView) findViewById(R.id.tv_title);
		LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) title
				.getLayoutParams();
		titleParams.width = getWindowManager().getDefaultDisplay().getWidth() * 2 / 3;
		title.setLayoutParams(titleParams);
	}

	final void updateHeader() {
		// Null or empty results give the fixed zero text, which is the only case that shows the
		// long-press hint.
		if (scanResults == null || scanResults.size() == 0) {
			headerText.setText("扫描：0，其中0个已验证（长按删除）");
			return;
		}

		int verifiedCount = 0;

		try {

			for (Iterator it = scanResults.iterator(); it.hasNext();) {

				JSONObject obj = (JSONObject) it.next();
				// An entry counts as verified only if it has a "num" key with a non-empty string
				// value. For example, three results with two num values set show 3 scanned and 2
				// verified.
				if (obj.has("num")) {
					String num = obj.getString("num");
					if (!"".equals(num)) {
						verifiedCount++;
					}

				}
			}

		} catch (JSONException ex) {
			ex.printStackTrace();
		}

		headerText.setText("扫描：" + scanResults.size() + "，其中" + verifiedCount
				+ "个已验证");

	}
	
	/* 
	 * UI模块初始化完成后执行 
	 */
	@Override
	protected void createProgressDialog(){
		super.createProgressDialog();
		
		// 初始化经销商选项列表
		dealers = new ArrayList();
		// -1 means no dealer is chosen yet.
		selectedPosition = -1;
		declearAdapter = new ShipDeclareAdapter(dealers);
		declearListView.setAdapter(declearAdapter);
		
		scanResults = new ArrayList();
		resultAdapter = new ShipListAdapter(scanResults,this);
		resultListView.setAdapter(resultAdapter);
	}

	/*
	 * 绑定事件处理函数的初始化方法
	 */
	@Override
	protected void bindClickListeners(){
		super.bindClickListeners();
		
		chooseDeclearButton.setOnClickListener(new ShipTestRefreshClickListener(this));

		scanButton.setOnClickListener(new ShipTestScanClickListener(this));

		shipButton.setOnClickListener(new ShipTestNoOpClickListener(this));
		listContainer.setOnClickListener(new ShipTestReloadClickListener(this));

		declearListView.setOnItemClickListener(new ShipTestItemClickListener(this));
		resultListView.setOnItemLongClickListener(new ShipTestItemLongClickListener(this));
	}

	/*
	 * 产品序列查询方法
	 */
	public void queryProductSerial(String serial) {

		JSONObject params = new JSONObject();

		try {
			// If the intent had no company_id, companyId is null, and org.json's put then drops
			// the key instead of storing a value.
			params.put("company_id", companyId);
			params.put("data", serial);

			Map postParams = new HashMap();
			// The serialized JSON is the single map entry, keyed by null, and is passed to
			// ApiClient as the POST parameters.
			postParams.put(null, params.toString());

			ApiClient.getInstance().request("http://api2.app.example/product/get_serial",
					HttpMethod.POST, postParams,
					new ShipTestCodeResultHandler(this));
		} catch (JSONException ex) {
			ex.printStackTrace();
		}

	}
	
	private ShipTestScanReceiver scanReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_ship_layout);

		Intent intent = getIntent();
		companyId =  intent.getStringExtra("company_id");


		initViews();

		createProgressDialog();
		
		bindClickListeners();

		setTitleText("发货");

		// Dealers are requested at once here, while refresh only reloads them when the list is
		// still empty.
		loadDeclears();
		
		scanReceiver = new ShipTestScanReceiver(this);
		
		IntentFilter intentFilter = new IntentFilter("ship");
		// Registered for the activity's lifetime; onDestroy unregisters this same instance.
		registerReceiver(scanReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		unregisterReceiver(scanReceiver);
	}

}
