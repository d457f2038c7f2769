/*
 * Runs the home screen as a tab activity. Four tab pages (Main, Me, ValidHistory, More) are added
 * to the TabHost, and five custom LinearLayout buttons form the visible bar, with a middle scan
 * button that has no page. onCreate builds the tabs, collects the buttons, registers the device if
 * needed, binds one shared click listener to every button and marks the first button selected.
 * Back opens ExitActivity for a result, and an OK result from it schedules a delayed task.
 */
package net.drateno.woyanyan.ui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.stats.agent.StatsAgent;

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

import org.json.JSONException;
import org.json.JSONObject;

public class HomeNewActivity extends TabActivity {
	TabHost tabHost;
	DeviceStore deviceStore;
	private Handler handler = new Handler();
	/**
	 * Holds the five bar buttons in layout order; selectTab maps their positions to tab indexes,
	 * so adding or reordering buttons must keep that mapping in step.
	 */
	private ArrayList tabLayouts = new ArrayList();
	private HomeNewTabClickListener tabClickListener;

	private void initTabs() {
		// getTabHost relies on the content view set in onCreate, which must contain the TabHost.
		tabHost = getTabHost();

		// Tabs are added in page order 0 to 3, which is the order selectTab assumes.
		tabHost.addTab(tabHost.newTabSpec("ONE").setIndicator("ONE")
				.setContent(new Intent(this, Main.class)));

		tabHost.addTab(tabHost.newTabSpec("TWO").setIndicator("TWO")
				.setContent(new Intent(this, Me.class)));
		tabHost.addTab(tabHost.newTabSpec("FOUR").setIndicator("FOUR")
				.setContent(new Intent(this, ValidHistory.class)));

		tabHost.addTab(tabHost.newTabSpec("FIVE").setIndicator("FIVE")
				.setContent(new Intent(this, More.class)));
	}

	final void selectTab(int index) {
		// Button positions 3 and 4 map to tab indexes 2 and 3 because the scan button at position
		// 2 takes no tab. For example, selectTab(2) selects only the history button.
		for (int i = 0; i < tabLayouts.size(); i++) {
			if (i == 2) {
				// index 2 is the scan button, which has no tab page
				continue;
			} else if (i < 2) {
				((LinearLayout) tabLayouts.get(i)).setSelected(index == i);
			} else
				((LinearLayout) tabLayouts.get(i)).setSelected(index == (i - 1));
		}
	}

	private void bindTabViews() {
		// The order here must match the positions selectTab expects: home, me, scan, history,
		// more.
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_home));
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_me));
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_scan));
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_history));
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_more));
	}

	private void initDevice() {
		// 初始化设备管理类
		deviceStore = new DeviceStore(this);

		// Registration runs only when the store reports this device unregistered, but the user
		// name is copied into the static field either way.
		if (!deviceStore.isRegistered()) {
			registerDevice();
		}
		ZhApplication.userName = deviceStore.getUserName();
	}

	private void bindClickListeners() {
		tabClickListener = new HomeNewTabClickListener(HomeNewActivity.this);
		for (Iterator iterator = tabLayouts.iterator(); iterator
				.hasNext();) {
			View tabView = (View) iterator.next();
			tabView.setOnClickListener(tabClickListener);
		}
	}

	private void registerDevice() {
		JSONObject json = new JSONObject();
		try {
			String deviceId = AppUtils.getDeviceId(this);
			// With no device id the JSON object stays empty, and the request is still sent.
			if (deviceId != null) {
				json.put("device_id", deviceId);
				// The auth key is a digest of the device id joined to a fixed suffix, so it is the
				// same on every run for one device.
				json.put(
						"authkey",
						AppUtils.digest(deviceId
								+ "YOUR_AUTH_SALT"));
			}
			Map params = new HashMap();
			// The JSON text goes under a null map key; ApiClient decides how the body is formed
			// from it.
			params.put(null, json.toString());
			// The response goes to HomeNewActivityLoginHandler, which is given this activity.
			ApiClient.getInstance().request("http://api2.checkapp.example/user/register_def",
					HttpMethod.POST, params, new HomeNewActivityLoginHandler(
							this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 is the ExitActivity started from onKeyDown. Only its OK result posts
		// HomeNewActivityFinishTask, which runs 300 ms later on this activity's handler.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			handler.postDelayed(new HomeNewActivityFinishTask(this), 300);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_new);
		// Order matters: the buttons must be collected before listeners are bound and before
		// selectTab(0) walks them.
		initTabs();
		bindTabViews();
		initDevice();
		bindClickListeners();
		selectTab(0);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed here and opens the exit screen instead of closing the home screen
			// directly; its result comes back to onActivityResult with request code 0.
			startActivityForResult(new Intent(this, ExitActivity.class), 0);
			overridePendingTransition(R.anim.layout_up, 0);
			result = true;
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Menu starts More as a separate activity rather than switching to the More tab.
			startActivity(new Intent(this, More.class));
			overridePendingTransition(R.anim.right_in, R.anim.left_out);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stats agent pause and resume calls are paired with the lifecycle.
		StatsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatsAgent.onResume(this);
	}

}
