/*
 * A list view that does not intercept touch events that a SidewaysDrag judges sideways, so its
 * children keep those gestures.
 */
package net.drateno.woyanyan.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class ListViewExtend extends ListView {

	/**
	 * One instance is shared by every intercept call on this list.
	 */
	private final SidewaysDrag drag = new SidewaysDrag();

	public ListViewExtend(Context context) {
		super(context);
	}

	public ListViewExtend(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListViewExtend(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Intercepts only when the drag is not sideways and ListView would intercept; isSideways runs
	 * first, on every event.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// mostly horizontal drags are left to the child views
		return !drag.isSideways(event) && super.onInterceptTouchEvent(event);
	}
}
