/*
 * Exit confirmation screen that inflates exit_layout, tints the confirm button from the launching
 * intent and binds the yes and no click listeners. Pressing Back or touching outside the root view
 * finishes it with the layout_up2 exit animation and no enter animation. onCreate must set the
 * content view before initUi and bindClickListeners, because both look up views in it.
 */
package net.drateno.woyanyan.wp8;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.a.a.a_2;

import net.drateno.woyanyan.R;

public class ExitActivity extends Activity{
	private View rootView;
	
	
	private void initData(){
		
	}
	private void initUi(){
		// the caller's tab colour (a colour resource id, 0 for none) tints the confirm button
		int color = getIntent().getIntExtra("color", 0);
		// Zero is the default for getIntExtra, so a missing extra leaves the layout's own
		// background in place.
		if (color != 0) {
			findViewById(R.id.yes).setBackgroundColor(getResources().getColor(color));
		}
	}
	
        
	private void bindClickListeners() {
		findViewById(R.id.yes).setOnClickListener(new ExitClickListener(this));
		findViewById(R.id.no).setOnClickListener(new ExitCancelClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = LayoutInflater.from(this).inflate(R.layout.exit_layout, null);
		setContentView(rootView);
		initData();
		initUi();
		bindClickListeners();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// Called right after finish, so the closing transition uses layout_up2.
			overridePendingTransition(0, R.anim.layout_up2);
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
	
	/**
	 * Closes the activity when the touch lands outside the content view.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The touch point is compared with rootView's edges, which are in its parent's
		// coordinates. For example, with the root's top at 200, a touch at y 150 closes the
		// screen.
		if(event.getX() < rootView.getLeft() || event.getY() < rootView.getTop() || event.getX() > rootView.getRight() || event.getY() > rootView.getBottom()) {
			finish();
			overridePendingTransition(0, R.anim.layout_up2);
			return true;
		}
		return super.onTouchEvent(event);
	}
}
