/*
 * Shows the NFC check screen, whose button and hint reflect the adapter state on every resume. A
 * Bluetooth broadcast receiver is registered in onCreate and unregistered in onDestroy, so the two
 * calls stay paired over the activity's life. When no NFC adapter exists, onResume builds an
 * exit-countdown popup tied to handler and shows it through a delayed post, and onPause cancels
 * that countdown and dismisses the popup.
 */
package net.drateno.woyanyan.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ExitCountdownPopup;

/**
 * NFC展示页面
 */
public class MainNFC extends BaseActivity {

	/**
	 * Handed to each countdown popup and used to post the delayed show.
	 */
	Handler handler = new MainNfcDismissHandler(this);  // 定义handler对象

	ExitCountdownPopup popup;

	@Override
	public void onCreate(Bundle savedInstanceState) {   // 创建页面时需要做的事情
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_nfc);  // 设置当前视图

		// Register the BroadcastReceiver
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND); // 蓝牙设备被发现
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);    // 设备查找开始
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);   // 设备查找结束
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);    // 蓝牙适配器状态改变
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);    // 扫描模式改变
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);    // 配对状态改变
		registerReceiver(bluetoothReceiver, filter);

		// Looked up before bindClickListeners, which attaches the settings listener to it.
		scanButton = (ImageButton) findViewById(R.id.nfc);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("NFC验证");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(bluetoothReceiver);
	}

	private ImageButton scanButton;

	private final BroadcastReceiver bluetoothReceiver = new BluetoothStateReceiver(this);

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			System.out.println(data);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Three cases: adapter enabled gives the on icon and default hint; adapter present but off
		// keeps the button visible with the off icon and disabled message; no adapter hides the
		// button and shows the no-NFC message.
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			scanButton.setImageResource(R.drawable.nfc_on);
			TextView hintTextView = (TextView) findViewById(R.id.hint);
			hintTextView.setText(R.string.nfc_default_hint);
		} else {
			int visibility = nfcAdapter == null ? View.GONE : View.VISIBLE;
			scanButton.setVisibility(visibility);
			scanButton.setImageResource(R.drawable.nfc_off);
			TextView hintTextView = (TextView) findViewById(R.id.hint);
			hintTextView.setText(nfcAdapter == null ? R.string.msg_nonfc : R.string.msg_nfcdisabled);
		}

		if (nfcAdapter == null) {
			// A new popup is created on each resume without an adapter, and the 200 ms post shows
			// it after onResume has returned.
			popup = new ExitCountdownPopup(this, handler, R.drawable.color_item_rfid_selector);
			popup.setAnimationStyle(R.style.popwindow_top_bottom_in_out);
			handler.postDelayed(new MainNfcShowPopupRunnable(this), 200);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// popup stays null while an adapter exists, so this guard skips the cleanup in that case.
		if (popup != null) {
			popup.cancelCountdown();
			if (popup.isShowing()) {
				popup.dismiss();
			}
		}
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		scanButton.setOnClickListener(new MainNfcWirelessSettingsClickListener(this));
	}

}
