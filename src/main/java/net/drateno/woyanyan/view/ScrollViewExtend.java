package net.drateno.woyanyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view that stops intercepting touches once the gesture has moved further sideways than
 * vertically, so a horizontal pager inside it can be swiped.
 */
public class ScrollViewExtend extends ScrollView {

	private float sumDeltaX;
	private float sumDeltaY;
	private float lastX;
	private float lastY;

	public ScrollViewExtend(Context context) {
		super(context);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			sumDeltaX = sumDeltaY = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			sumDeltaX += Math.abs(x - lastX);
			sumDeltaY += Math.abs(y - lastY);
			lastX = x;
			lastY = y;
			if (sumDeltaX > sumDeltaY) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}
}
