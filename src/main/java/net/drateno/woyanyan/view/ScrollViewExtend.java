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

	private final SidewaysDrag drag = new SidewaysDrag();

	public ScrollViewExtend(Context context) {
		super(context);
	}

	public ScrollViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// mostly horizontal drags are left to the child views
		return !drag.isSideways(event) && super.onInterceptTouchEvent(event);
	}
}
