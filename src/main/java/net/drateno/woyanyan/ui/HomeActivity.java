/*
 * Hosts the main screen as a TabActivity with four tabs, switched through four LinearLayout
 * buttons and a scan button that all share one HomeTabClickListener. onCreate builds the tabs,
 * collects the buttons, registers the device when DeviceStore reports it unregistered, and marks
 * button 0 selected. The back key opens ExitActivity for a result, and an OK result for request 0
 * posts HomeActivityFinishTask after 300 ms. The menu key opens More.
 */
package net.drateno.woyanyan.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.a.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.AppUtils;
import net.drateno.woyanyan.util.DeviceStore;
import net.drateno.woyanyan.util.HttpMethod;
import net.drateno.woyanyan.wp8.ExitActivity;
import net.drateno.woyanyan.wp8.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends TabActivity {

	/**
	 * Filled by bindTabButtons in the order ll_1 to ll_4; the list index is the index that
	 * selectTab uses.
	 */
	private ArrayList tabButtons = new ArrayList();

	TabHost tabHost;

	DeviceStore deviceHelper;

	/**
	 * One color per tab, indexed by getCurrentTab when the exit screen opens; the first tab passes
	 * 0.
	 */
	private int[] tabColors = { 0, R.color.color_me,
			R.color.color_history, R.color.color_settings };

	private HomeTabClickListener clickListener;

	private Handler handler = new HomeActivityHandler(this);

	private void bindClickListeners() {

		clickListener = new HomeTabClickListener(this);

		// bindTabButtons must run first; otherwise the list is empty and no tab button gets the
		// listener.
		for (Iterator it = tabButtons.iterator(); it.hasNext();) {
			((LinearLayout) it.next()).setOnClickListener(clickListener);
		}

		findViewById(R.id.ll_scan).setOnClickListener(clickListener);

	}

	private void bindTabButtons() {
		tabButtons.add((LinearLayout) findViewById(R.id.ll_1));
		tabButtons.add((LinearLayout) findViewById(R.id.ll_2));
		tabButtons.add((LinearLayout) findViewById(R.id.ll_3));
		tabButtons.add((LinearLayout) findViewById(R.id.ll_4));
	}

	private void initDevice() {

		deviceHelper = new DeviceStore(this);

		if (!deviceHelper.isRegistered()) {
			registerDevice();
		}

		// Read right after registration has been handed to ApiClient, so it holds what the store
		// has at that moment.
		ZhApplication.userName = deviceHelper.getUserName();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 0 && resultCode == RESULT_OK) {
			// The task runs 300 ms later through this activity's handler.
			handler.postDelayed(new HomeActivityFinishTask(this), 300L);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.home);

		setupTabs();

		bindTabButtons();

		initDevice();

		bindClickListeners();

		selectTab(0);

		overridePendingTransition(R.anim.right_in, R.anim.left_out);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean handled = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Four tabs are added and tabColors has four entries, so getCurrentTab always indexes
			// inside the array.
			startActivityForResult(
					new Intent(HomeActivity.this, ExitActivity.class).putExtra(
							"color", this.tabColors[tabHost
									.getCurrentTab()]), 0);

			overridePendingTransition(R.anim.layout_up, 0);

		} else if (keyCode == KeyEvent.KEYCODE_MENU) {

			startActivity(new Intent(HomeActivity.this, More.class));

			overridePendingTransition(R.anim.right_in, R.anim.left_out);

		} else {
			// Other keys fall through to the default handling; back and menu always report the key
			// as handled.
			handled = super.onKeyDown(keyCode, event);
		}

		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		a_2.a(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		a_2.b(this);
	}

	private void registerDevice() {

		JSONObject obj = new JSONObject();

		try {

			String deviceId = AppUtils.getDeviceId(this);

			// With no device id the body is an empty JSON object; otherwise it carries the id and
			// a digest of the id joined with a fixed suffix.
			if (deviceId != null) {

				obj.put("device_id", deviceId);

				String key = new StringBuilder(deviceId).append("YOUR_AUTH_SALT")
						.toString();

				obj.put("authkey", AppUtils.digest(key));
			}

			Map params = new HashMap();
			// The JSON text is put under a null key in the params map passed to ApiClient.
			params.put(null, obj.toString());

			String postUrl = "http://api.service.example/user/register_def";

			ApiClient.getInstance().request(postUrl, HttpMethod.POST, params,
					new HomeActivityLoginHandler(this));

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Marks only the button at index as selected; an index outside 0 to 3 clears all of them.
	 */
	final void selectTab(int index) {
		for (int i = 0; i < tabButtons.size(); i++) {
			((LinearLayout) tabButtons.get(i)).setSelected(i == index);
		}
	}

	/**
	 * The order of the addTab calls fixes each tab's index, and tabColors follows that order:
	 * MainActivity, Me, ValidHistory, More.
	 */
	private void setupTabs() {

		tabHost = getTabHost();
		tabHost.addTab(tabHost
				.newTabSpec("ONE")
				.setIndicator("ONE")
				.setContent(new Intent(this, MainActivity.class)));

		tabHost.addTab(tabHost.newTabSpec("TWO").setIndicator("TWO")
				.setContent(new Intent(this, Me.class)));

		tabHost.addTab(tabHost.newTabSpec("FOUR").setIndicator("FOUR")
				.setContent(new Intent(this, ValidHistory.class)));

		tabHost.addTab(tabHost.newTabSpec("FIVE").setIndicator("FIVE")
				.setContent(new Intent(this, More.class)));

	}
}
