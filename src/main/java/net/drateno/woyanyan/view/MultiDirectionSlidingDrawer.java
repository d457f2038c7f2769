package net.drateno.woyanyan.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;

import net.drateno.woyanyan.ResourceIds;

/**
 * 可从四个方向拉出的抽屉：handle拖动或快速滑动打开/关闭content。
 * 设置了setOnHandleClicked时，点击handle回调onStart，沿垂直于抽屉方向滑动handle回调onStop（向右/下）或onReset（向左/上）。
 */
public class MultiDirectionSlidingDrawer extends ViewGroup {
	public static final int ORIENTATION_RTL = 0;
	public static final int ORIENTATION_BTT = 1;
	public static final int ORIENTATION_LTR = 2;
	public static final int ORIENTATION_TTB = 3;

	private static final int MSG_ANIMATE = 1000;
	private static final int ANIMATION_FRAME_DURATION = 1000 / 60;
	private static final float TAP_THRESHOLD = 6;
	private static final float MAXIMUM_MAJOR_VELOCITY = 200;
	private static final float MAXIMUM_ACCELERATION = 2000;

	private final int handleId;
	private final int contentId;
	private View handle;
	private View content;

	private final boolean vertical;
	private final boolean invert;
	private final int bottomOffset;
	private final int topOffset;
	private final boolean allowSingleTap;
	private final boolean animateOnClick;
	private final float tapThreshold;
	private final float majorVelocity;
	private final float maxAcceleration;

	private boolean expanded;
	private boolean tracking;
	private boolean animating;
	private VelocityTracker velocityTracker;
	private float downX;
	private float downY;
	private int touchDelta;

	private float animatedAcceleration;
	private float animatedVelocity;
	private float animationPosition;
	private long animationLastTime;
	private long currentAnimationTime;
	private final DrawerHandler handler = new DrawerHandler(this);

	private DismissCallback openListener;
	private SimpleCallback closeListener;
	private StateListener handleListener;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.MultiDirectionSlidingDrawer, defStyle, 0);
		int direction = a.getInt(ResourceIds.MultiDirectionSlidingDrawer_direction, ORIENTATION_BTT);
		vertical = direction == ORIENTATION_BTT || direction == ORIENTATION_TTB;
		invert = direction == ORIENTATION_LTR || direction == ORIENTATION_TTB;
		bottomOffset = (int) a.getDimension(ResourceIds.MultiDirectionSlidingDrawer_bottomOffset, 0);
		topOffset = (int) a.getDimension(ResourceIds.MultiDirectionSlidingDrawer_topOffset, 0);
		allowSingleTap = a.getBoolean(ResourceIds.MultiDirectionSlidingDrawer_allowSingleTap, true);
		animateOnClick = a.getBoolean(ResourceIds.MultiDirectionSlidingDrawer_animateOnClick, true);
		handleId = a.getResourceId(ResourceIds.MultiDirectionSlidingDrawer_handle, 0);
		contentId = a.getResourceId(ResourceIds.MultiDirectionSlidingDrawer_content, 0);
		a.recycle();
		float density = getResources().getDisplayMetrics().density;
		tapThreshold = TAP_THRESHOLD * density;
		majorVelocity = MAXIMUM_MAJOR_VELOCITY * density;
		maxAcceleration = MAXIMUM_ACCELERATION * density;
		setAlwaysDrawnWithCacheEnabled(false);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		handle = findViewById(handleId);
		content = findViewById(contentId);
		content.setVisibility(View.GONE);
	}

	public View getHandle() {
		return handle;
	}

	public View getContent() {
		return content;
	}

	public boolean isOpened() {
		return expanded;
	}

	public void setOnDrawerOpenListener(DismissCallback listener) {
		openListener = listener;
	}

	public void setOnDrawerCloseListener(SimpleCallback listener) {
		closeListener = listener;
	}

	public void setOnHandleClicked(StateListener listener) {
		handleListener = listener;
	}

	/** 立即关闭 */
	public void close() {
		closeDrawer();
		invalidate();
		requestLayout();
	}

	/** 动画关闭 */
	public void animateClose() {
		prepareTracking();
		performFling(distance(handlePosition()), maxAcceleration, true);
	}

	private void animateOpen() {
		prepareTracking();
		performFling(distance(handlePosition()), -maxAcceleration, true);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		if (vertical) {
			int h = height - handle.getMeasuredHeight() - topOffset;
			content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Math.max(h, 0), MeasureSpec.EXACTLY));
		} else {
			int w = width - handle.getMeasuredWidth() - topOffset;
			content.measure(MeasureSpec.makeMeasureSpec(Math.max(w, 0), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int hw = handle.getMeasuredWidth();
		int hh = handle.getMeasuredHeight();
		int pos = tracking || animating ? handlePosition() : (expanded ? openPosition() : closedPosition());
		if (vertical) {
			int left = (r - l - hw) / 2;
			handle.layout(left, pos, left + hw, pos + hh);
		} else {
			int top = (b - t - hh) / 2;
			handle.layout(pos, top, pos + hw, top + hh);
		}
		layoutContent();
	}

	private int length() {
		return vertical ? getHeight() : getWidth();
	}

	private int handleSize() {
		return vertical ? handle.getMeasuredHeight() : handle.getMeasuredWidth();
	}

	private int openPosition() {
		return invert ? length() - handleSize() - topOffset : topOffset;
	}

	private int closedPosition() {
		return invert ? -bottomOffset : length() - handleSize() + bottomOffset;
	}

	private int handlePosition() {
		return vertical ? handle.getTop() : handle.getLeft();
	}

	/** 从打开位置向关闭方向的距离 */
	private float distance(int position) {
		return invert ? openPosition() - position : position - openPosition();
	}

	private int position(float distance) {
		return (int) (invert ? openPosition() - distance : openPosition() + distance);
	}

	private float fullDistance() {
		return Math.abs(closedPosition() - openPosition());
	}

	private void layoutContent() {
		int pos = handlePosition();
		int cw = content.getMeasuredWidth();
		int ch = content.getMeasuredHeight();
		if (vertical) {
			int top = invert ? pos - ch : pos + handle.getMeasuredHeight();
			content.layout(0, top, cw, top + ch);
		} else {
			int left = invert ? pos - cw : pos + handle.getMeasuredWidth();
			content.layout(left, 0, left + cw, ch);
		}
	}

	private void moveHandle(int position) {
		int min = Math.min(openPosition(), closedPosition());
		int max = Math.max(openPosition(), closedPosition());
		position = Math.max(min, Math.min(max, position));
		int delta = position - handlePosition();
		if (vertical) {
			handle.offsetTopAndBottom(delta);
		} else {
			handle.offsetLeftAndRight(delta);
		}
		layoutContent();
		invalidate();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return tracking;
		}
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (!tracking && !(x >= handle.getLeft() && x < handle.getRight() && y >= handle.getTop() && y < handle.getBottom())) {
			return false;
		}
		downX = event.getX();
		downY = event.getY();
		handle.setPressed(true);
		touchDelta = (int) (vertical ? downY : downX) - handlePosition();
		prepareTracking();
		velocityTracker.addMovement(event);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!tracking) {
			return animating || super.onTouchEvent(event);
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE:
			moveHandle((int) (vertical ? event.getY() : event.getX()) - touchDelta);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = vertical ? velocityTracker.getYVelocity() : velocityTracker.getXVelocity();
			if (invert) {
				velocity = -velocity;
			}
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			float cross = vertical ? dx : dy;
			float along = vertical ? dy : dx;
			if (handleListener != null && Math.abs(cross) > tapThreshold && Math.abs(cross) > Math.abs(along)) {
				restore();
				if (cross > 0) {
					handleListener.onStop();
				} else {
					handleListener.onReset();
				}
			} else if (Math.abs(dx) < tapThreshold && Math.abs(dy) < tapThreshold) {
				restore();
				if (handleListener != null) {
					handleListener.onStart();
				} else if (allowSingleTap) {
					if (animateOnClick) {
						if (expanded) {
							animateClose();
						} else {
							animateOpen();
						}
					} else if (expanded) {
						close();
					} else {
						openDrawer();
					}
				}
			} else {
				performFling(distance(handlePosition()), velocity, false);
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void prepareTracking() {
		tracking = true;
		animating = false;
		handler.removeMessages(MSG_ANIMATE);
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		content.setVisibility(View.VISIBLE);
	}

	private void stopTracking() {
		handle.setPressed(false);
		tracking = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	/** 手势未改变抽屉状态时回到原位置 */
	private void restore() {
		stopTracking();
		if (expanded) {
			openDrawer();
		} else {
			closeDrawer();
		}
	}

	private void performFling(float distance, float velocity, boolean always) {
		animationPosition = distance;
		animatedVelocity = velocity;
		// always: animateClose/animateOpen, the direction is the sign of velocity
		boolean closing = always ? velocity > 0
				: velocity > majorVelocity || (distance > fullDistance() / 2 && velocity > -majorVelocity);
		if (closing) {
			animatedAcceleration = maxAcceleration;
			if (velocity < 0) {
				animatedVelocity = 0;
			}
		} else {
			animatedAcceleration = -maxAcceleration;
			if (velocity > 0) {
				animatedVelocity = 0;
			}
		}
		long now = SystemClock.uptimeMillis();
		animationLastTime = now;
		currentAnimationTime = now + ANIMATION_FRAME_DURATION;
		animating = true;
		handler.removeMessages(MSG_ANIMATE);
		handler.sendMessageAtTime(handler.obtainMessage(MSG_ANIMATE), currentAnimationTime);
		stopTracking();
	}

	/** 动画的一帧，由DrawerHandler调用 */
	void doAnimation() {
		if (!animating) {
			return;
		}
		long now = SystemClock.uptimeMillis();
		float t = (now - animationLastTime) / 1000.0f;
		animationPosition += animatedVelocity * t + 0.5f * animatedAcceleration * t * t;
		animatedVelocity += animatedAcceleration * t;
		animationLastTime = now;
		if (animationPosition >= fullDistance() - 1) {
			animating = false;
			closeDrawer();
		} else if (animationPosition <= 0) {
			animating = false;
			openDrawer();
		} else {
			moveHandle(position(animationPosition));
			currentAnimationTime += ANIMATION_FRAME_DURATION;
			handler.sendMessageAtTime(handler.obtainMessage(MSG_ANIMATE), currentAnimationTime);
		}
	}

	private void openDrawer() {
		animating = false;
		moveHandle(openPosition());
		content.setVisibility(View.VISIBLE);
		if (!expanded) {
			expanded = true;
			if (openListener != null) {
				openListener.onDismiss();
			}
		}
	}

	private void closeDrawer() {
		animating = false;
		handler.removeMessages(MSG_ANIMATE);
		moveHandle(closedPosition());
		content.setVisibility(View.GONE);
		if (expanded) {
			expanded = false;
			if (closeListener != null) {
				closeListener.onCall();
			}
		}
	}
}
