/*
 * Reads a transit card over NFC and shows its name, serial number, validity, balance and
 * transactions. A tag can arrive in the intent that opens the screen or, while the screen is in
 * front, through onNewIntent. CardApplication.load either returns the card data or null, and null
 * clears every field and shows the unsupported hint. onResume shows the NFC state on the button
 * and hint. When the device has no NFC adapter, it also shows an exit countdown popup through
 * handler, and onPause stops and dismisses that popup.
 */
package net.drateno.woyanyan.ui;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.card.pay.CardApplication;
import net.drateno.woyanyan.view.ExitCountdownPopup;

/**
 * 公交卡查询: 读取岭南通卡的卡号, 有效期, 余额和交易记录
 */
public class BusQuery extends BaseActivity {

	/**
	 * Shared with the countdown popup, and also used to post that popup's delayed show.
	 */
	Handler handler = new DismissHandler(this);

	ExitCountdownPopup popup;

	private ImageButton nfcButton;
	private TextView hintView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bus_query);
		nfcButton = (ImageButton) findViewById(R.id.nfc);
		hintView = (TextView) findViewById(R.id.hint);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText(getString(R.string.bus_title));
		// With no adapter, pendingIntent is left unset.
		if (nfcAdapter != null) {
			// cards found while this screen is in front come back here rather than to Scan
			pendingIntent = PendingIntent.getActivity(this, 0,
					new Intent(this, BusQuery.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), 0);
		}
		// a card handed on by Scan
		readCard(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		readCard(intent);
	}

	private void readCard(Intent intent) {
		// An intent without a tag, such as a normal launch, leaves the screen unchanged.
		Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
		if (tag == null) {
			return;
		}
		IsoDep isoDep = IsoDep.get(tag);
		// IsoDep.get returns null for tags that are not ISO-DEP, and such tags are treated like a
		// card that load doesn't recognise. The card is read on the UI thread.
		CardApplication card = isoDep == null ? null : CardApplication.load(isoDep, getResources());
		if (card == null) {
			// Every field is cleared so that data from a previously read card doesn't stay on
			// screen next to the unsupported message.
			hintView.setText(R.string.bus_unsupported);
			setText(R.id.bus_name, "");
			setText(R.id.bus_serial, "");
			setText(R.id.bus_validity, "");
			setText(R.id.bus_balance, "");
			setText(R.id.bus_logs, "");
			return;
		}
		hintView.setText(R.string.bus_hint);
		setText(R.id.bus_name, card.name);
		setText(R.id.bus_serial, getString(R.string.bus_serial, card.serialNumber));
		setText(R.id.bus_validity, getString(R.string.bus_validity, card.validity));
		// The balance is in fen and is split into yuan and fen, so 1234 becomes 12 and 34; -1,
		// meaning the card gave no balance, shows nothing.
		setText(R.id.bus_balance, card.balance < 0 ? "" : getString(R.string.bus_balance, card.balance / 100, card.balance % 100));
		// A title line, then one transaction per line.
		StringBuilder logs = new StringBuilder(getString(R.string.bus_log_title));
		for (String log : card.logs) {
			logs.append('\n').append(log);
		}
		setText(R.id.bus_logs, logs.toString());
	}

	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (nfcAdapter != null && nfcAdapter.isEnabled()) {
			nfcButton.setImageResource(R.drawable.nfc_on);
			// The hint is only filled when empty, so a result message such as "unsupported"
			// survives a resume.
			if (hintView.length() == 0) {
				hintView.setText(R.string.bus_hint);
			}
		} else {
			// Without NFC hardware the button is hidden. When NFC is only switched off, it stays
			// visible with the off icon so the user can tap it to reach the settings.
			nfcButton.setVisibility(nfcAdapter == null ? View.GONE : View.VISIBLE);
			nfcButton.setImageResource(R.drawable.nfc_off);
			hintView.setText(nfcAdapter == null ? R.string.msg_nonfc : R.string.msg_nfcdisabled);
		}

		// A new popup is built on each resume without NFC, and onPause dismisses it again.
		if (nfcAdapter == null) {
			popup = new ExitCountdownPopup(this, handler, R.drawable.color_item_rfid_selector);
			popup.setAnimationStyle(R.style.popwindow_top_bottom_in_out);
			handler.postDelayed(new ShowPopupRunnable(this), 200);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (popup != null) {
			// The countdown is stopped before the popup is dismissed, so it cannot fire after the
			// screen has paused.
			popup.cancelCountdown();
			if (popup.isShowing()) {
				popup.dismiss();
			}
		}
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		if (backButton != null) {
			backButton.setOnClickListener(new FinishClickListener2(this));
		}
		nfcButton.setOnClickListener(new WirelessSettingsClickListener(this));
	}
}
