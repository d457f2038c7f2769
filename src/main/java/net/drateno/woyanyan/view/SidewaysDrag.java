package net.drateno.woyanyan.view;

import android.view.MotionEvent;

/**
 * Follows one touch gesture and tells once it has moved further sideways than vertically, so a
 * vertical list or scroll view can leave the drag to a horizontal child.
 */
final class SidewaysDrag {

	private float sumDeltaX;
	private float sumDeltaY;
	private float lastX;
	private float lastY;

	/**
	 * True for a move of a gesture that has gone further sideways than vertically so far.
	 */
	boolean isSideways(MotionEvent event) {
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
			return sumDeltaX > sumDeltaY;
		}
		return false;
	}
}
