package net.drateno.woyanyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * List view that stops intercepting touches once the gesture has moved further sideways than
 * vertically.
 */
public class ListViewExtend extends ListView {

	private float sumDeltaX;
	private float sumDeltaY;
	private float lastX;
	private float lastY;

	public ListViewExtend(Context context) {
		super(context);
	}

	public ListViewExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Totals restart on each new touch so earlier gestures do not bias the comparison.
			sumDeltaX = sumDeltaY = 0;
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = event.getX();
			float y = event.getY();
			// Absolute steps are summed, so back-and-forth jitter still counts as movement.
			sumDeltaX += Math.abs(x - lastX);
			sumDeltaY += Math.abs(y - lastY);
			lastX = x;
			lastY = y;
			// mostly horizontal drags are left to the child views
			if (sumDeltaX > sumDeltaY) {
				return false;
			}
			break;

		}
		return super.onInterceptTouchEvent(event);
	}
}
