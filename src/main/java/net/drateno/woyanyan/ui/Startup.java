/*
 * Splash screen. onCreate sets the API base URL, hides the logo and fills in the footer text, and
 * each resume posts jumpRunnable on the static splashHandler after one second.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.a.a.a_2;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;

public class Startup extends BaseActivity {
	ImageView logoView;
	/**
	 * Static, so it outlives any one Startup instance. onPause must remove jumpRunnable from it,
	 * or the task would still run after the screen is left.
	 */
	static Handler splashHandler = new EmptyHandler();
	int countdown = 3;
	int numberImages[] = {R.drawable.number_0, R.drawable.number_1, R.drawable.number_2, R.drawable.number_3};
	Runnable jumpRunnable = new SplashCountdownTask(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		a_2.c(this);
		a_2.a(false);
		
		ZhApplication.apiBaseUrl = AppConstants.traceApiBase;
		
		setContentView(R.layout.startup);
		logoView = (ImageView) findViewById(R.id.imageView1);
		logoView.setVisibility(View.INVISIBLE);
		
		((TextView)findViewById(R.id.tv_text_bottom)).setText("COPYRIGHT©2012-2015\nALL RIGHTS RESERVED");
	}

	@Override
	protected void onPause() {
		super.onPause();
		splashHandler.removeCallbacks(jumpRunnable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume starts a fresh one-second delay, and countdown is not reset here.
		splashHandler.postDelayed(jumpRunnable, 1000);
	}
	
}
