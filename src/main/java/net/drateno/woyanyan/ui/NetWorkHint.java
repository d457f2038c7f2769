/*
 * Network-not-connected prompt whose yes and no buttons get retry and close listeners. The back
 * key and any touch outside the inflated content view both finish it with the layout_up2 exit
 * animation. It also reports pause and resume to the analytics agent.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.analytics.agent.AnalyticsAgent;

import net.drateno.woyanyan.R;

/**
 * 网络未连接提示界面
 */
public class NetWorkHint extends Activity {

	/**
	 * Kept so that onTouchEvent can compare touch coordinates against its bounds.
	 */
	private View contentView;

	private void initLayout() {

	}

	private void initData() {

	}

	private void bindButtons() {
		findViewById(R.id.yes).setOnClickListener(
				new NetWorkHintRetryListener(this));
		findViewById(R.id.no).setOnClickListener(
				new NetWorkHintCloseListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		contentView = LayoutInflater.from(this).inflate(
				R.layout.net_work_hint_layout, null);
		setContentView(contentView);

		initLayout();
		initData();
		bindButtons();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean isok = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(0, R.anim.layout_up2);
			isok = true;
		} else {

			isok = super.onKeyDown(keyCode, event);
		}

		return isok;
	}

	@Override
	protected void onPause() {

		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean isok = false;

		// Example: with content spanning y 100 to 600, a touch at y 50 falls outside and closes
		// the screen; touches inside go on to super.
		if (event.getX() < contentView.getLeft()
				|| event.getY() < contentView.getTop()
				|| event.getX() > contentView.getRight()
				|| event.getY() > contentView.getBottom()) {

			finish();
			overridePendingTransition(0, R.anim.layout_up2);
			isok = true;
		} else {

			isok = super.onTouchEvent(event);
		}

		return isok;
	}
}
