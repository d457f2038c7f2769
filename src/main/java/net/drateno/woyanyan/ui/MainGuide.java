/*
 * Shows the guide layout and closes on the first touch event it receives.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;

import net.drateno.woyanyan.R;

/**
 * 显示导航页面
 * 
 * 点击页面时关闭当前页面
 */
public class MainGuide extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_guide);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch action, including the first press, finishes the screen.
		finish();
		return super.onTouchEvent(event);
	}

}
