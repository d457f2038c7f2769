/*
 * Settings-style screen whose buttons all share one click listener. It also shows a toggle image
 * for the "m_beep" preference, a version label and a developer-mode trigger view. onCreate wires
 * views, reads preferences, binds listeners and hides the back button. Each resume starts a
 * CacheReadThread on the app directory and hides the ship button. Taps on the developer view are
 * counted in onDevTap, and the fifth one switches the API base to the demo base from AppConstants.
 * Sharing and rating go through chooser intents, with a fallback when starting them throws.
 */
package net.drateno.woyanyan.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.AppUtils;
import net.drateno.woyanyan.view.ToastUtils;

public class More extends BaseActivity {

	/**
	 * Opened in createProgressDialog; updateBeepState reads it, so it must not run before that.
	 */
	protected SharedPreferences prefs;
	private Button aboutButton;
	private Button validHistoryButton;
	private Button suggestionButton;
	private Button versionButton;
	private Button shareButton;
	private Button rateButton;
	private RelativeLayout beepLayout;
	private ImageView beepImage;
	Button clearButton;
	Button shipButton;

	Handler handler = new MoreCacheHandler(this);

	final void shareApp() {

		try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT,
					"我验验专注食品安全防伪，同时也是我验验是一款十分实用的软件，快去下载吧！\nhttp://m.company.example/download/");
			intent.setType("text/plain");
			// If creating or starting the chooser throws, a long toast is shown instead.
			startActivity(Intent.createChooser(intent, "用以下方式分享我验验"));
		} catch (Exception ex) {
			ToastUtils.showTextToast(
					this,
					"抱歉，由于您的手机上未装有可以分享的软件，故无法完成分享！",
					Toast.LENGTH_LONG);
		}

	}

	final void rateOnMarket() {

		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Opens this app's own market page, keyed by its package name; if starting the chooser
		// throws, a web page for the app is opened instead.
		intent.setData(Uri.parse("market://details?id=" + getPackageName()));
		try {
			startActivity(Intent.createChooser(intent, "通过以下市场给我验验评分"));
		} catch (Exception ex) {

			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://www.anzhi.com/soft_799770.html")));
		}

	}

	private void clearCache() {

		try {
			// Any exception from building or starting the thread is swallowed, so a failure leaves
			// the screen unchanged.
			new CacheReadThread(this, new File(AppConstants.appDir)).start();
		} catch (Exception ex) {
		}
	}

	/**
	 * Posted on handler 2000 ms after the latest tap. Each new tap cancels and reposts it, so it
	 * only runs after a two-second pause in tapping.
	 */
	private Runnable devModeResetTask = new MoreResetFlagTask(this);

	int devTapCount = 0;

	final void onDevTap() {
		handler.removeCallbacks(devModeResetTask);
		devTapCount++;
		System.out.println(devTapCount);
		// The fifth counted tap resets the counter and points ZhApplication.apiBaseUrl at the demo
		// API base.
		if (devTapCount == 5) {
			devTapCount = 0;
			ZhApplication.apiBaseUrl = AppConstants.demoApiBase;
			ToastUtils
					.showTextToast(
							this,
							"软件已进入开发者模式\n重启软件会自动退出开发者模式",
							Toast.LENGTH_SHORT);
		}
		handler.postDelayed(devModeResetTask, 2000);
	}

	private View developModeView;

	@Override
	protected void initViews() {
		super.initViews();

		clearButton = (Button) findViewById(R.id.more_btn_clear);
		versionButton = (Button) super.findViewById(R.id.more_btn_version);
		validHistoryButton = (Button) super
				.findViewById(R.id.more_btn_valid_history);
		suggestionButton = (Button) super
				.findViewById(R.id.more_btn_suggestion);
		aboutButton = (Button) super.findViewById(R.id.more_btn_about);
		shareButton = (Button) super.findViewById(R.id.more_btn_share);
		rateButton = (Button) super.findViewById(R.id.more_btn_rate);
		beepLayout = (RelativeLayout) findViewById(R.id.rl_beep);
		beepImage = (ImageView) findViewById(R.id.iv_beep_image);
		developModeView = findViewById(R.id.enter_develop_mode);
		shipButton = (Button) findViewById(R.id.btn_enter_ship);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns false without calling super, so none of Activity's default key handling runs for
		// this screen.
		return false;
	}

	@Override
	protected void createProgressDialog() {

		super.createProgressDialog();
		
		prefs = getSharedPreferences("config", Context.MODE_PRIVATE);
		// A missing key counts as enabled, the same default updateBeepState uses.
		boolean beep = prefs.getBoolean("m_beep", true);

		beepImage
				.setImageResource(beep ? R.drawable.toggle_on_selector : R.drawable.toggle_off_selector);

		String ver = AppUtils.getVersionName(this);
		// The version text is appended only when AppUtils returns a non-empty name.
		if (!"".equals(ver)) {
			versionButton.setText("版本检查" + " ( " + ver + " )");
		}
	}

	final void updateBeepState() {
		beepImage.setImageResource(prefs.getBoolean("m_beep", true) ? R.drawable.toggle_on_selector : R.drawable.toggle_off_selector);
	}

	@Override
	protected void onResume() {

		super.onResume();
		clearCache();
		// Hidden again on every resume, whatever state it was left in.
		shipButton.setVisibility(View.GONE);
	}

	@Override
	protected void bindClickListeners() {

		super.bindClickListeners();

		MoreButtonClickListener listener = new MoreButtonClickListener(this);
		clearButton.setOnClickListener(listener);
		suggestionButton.setOnClickListener(listener);
		validHistoryButton.setOnClickListener(listener);
		versionButton.setOnClickListener(listener);
		aboutButton.setOnClickListener(listener);
		shareButton.setOnClickListener(listener);
		rateButton.setOnClickListener(listener);
		beepLayout.setOnClickListener(listener);
		shipButton.setOnClickListener(listener);		

		developModeView.setOnClickListener(listener);
		// The developer view gets the shared click listener plus its own long-click listener.
		developModeView
				.setOnLongClickListener(new MoreLongClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.more_layout);

		initViews();
		createProgressDialog();
		bindClickListeners();
		setBackButtonVisible(false);
		setTitleText("更多");

	}

}
