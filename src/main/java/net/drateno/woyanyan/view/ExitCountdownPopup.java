/*
 * Full-screen, focusable popup that counts down and then asks the caller's Handler to exit the
 * app. The constructor inflates the layout, wires the exit button and posts the first
 * CountdownTicker tick one second later, so the countdown runs from construction rather than from
 * show. The ticker and ExitClickListener share this class's package-private fields, and both end
 * in exitApp. cancelCountdown stops the ticks without exiting.
 */
package net.drateno.woyanyan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import net.drateno.woyanyan.R;

/**
 * 退出倒计时
 *
 */
public class ExitCountdownPopup extends PopupWindow {

	ImageView countImage;
	private Button exitButton;
	private View contentView;
	Handler handler;
	/**
	 * Seconds left. It starts at 4, and the ticker decrements it before reading it, so 3 is the
	 * first digit shown.
	 */
	int countdown = 4;
	/**
	 * Digit images indexed by the countdown value. The ticker never uses index 0, because zero
	 * goes to exitApp instead.
	 */
	int[] numberDrawables = new int[]{R.drawable.number_0, R.drawable.number_1,
			R.drawable.number_2, R.drawable.number_3};
	Runnable tickRunnable = new CountdownTicker(this);

	public ExitCountdownPopup(Context context, Handler handler, int exitButtonBackground) {
		super(context);

		this.handler = handler;
		super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setFocusable(true);

		context.getResources().getDisplayMetrics();
		int width = LayoutParams.MATCH_PARENT;
		int height = LayoutParams.MATCH_PARENT;
		setWidth(width);
		setHeight(height);
		contentView = LayoutInflater.from(context).inflate(
				R.layout.nfc_none_exit_pop, null);
		setContentView(contentView);
		countImage = (ImageView) contentView.findViewById(R.id.iv_count);
		exitButton = (Button) contentView.findViewById(R.id.btn_exit_now);
		exitButton.setBackgroundResource(exitButtonBackground);
		exitButton.setOnClickListener(new ExitClickListener(this));
		handler.postDelayed(tickRunnable, 1000);
	}

	final void exitApp() {
		handler.removeCallbacks(tickRunnable);
		// Sends what=1 to the handler passed to the constructor, which decides what happens next.
		handler.sendEmptyMessage(1);
	}

	/**
	 * 取消退出
	 */
	public void cancelCountdown() {
		if(handler != null && tickRunnable != null)
			handler.removeCallbacks(tickRunnable);
	}


}
