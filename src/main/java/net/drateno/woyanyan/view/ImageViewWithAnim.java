/*
 * Wraps an image view so that each new bitmap, drawable or resource set on it starts an animation,
 * by default one loaded from a scale resource. Playback stays off until setAnimEnable(true) is
 * called, and setAnim can swap or clear the animation.
 */
package net.drateno.woyanyan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import net.drateno.woyanyan.R;

public class ImageViewWithAnim extends ImageView {

	private Animation anim;
	private boolean animEnable;

	public ImageViewWithAnim(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnim();
	}

	public ImageViewWithAnim(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnim();
	}

	public ImageViewWithAnim(Context context) {
		super(context);
		initAnim();
	}

	/**
	 * Each constructor calls this after super, so any image set while the superclass constructor
	 * runs finds anim still null and does not animate.
	 */
	private void initAnim() {
		anim = AnimationUtils.loadAnimation(getContext(), R.anim.image_scale_0_1);
		animEnable = false;
	}

	private void startAnimIfEnabled() {
		// The null check also makes setAnim(null) stop playback, just as disabling it does.
		if (anim != null&&animEnable) {
			this.startAnimation(anim);
		}
	}

	public Animation getAnim() {
		return anim;
	}

	public void setAnim(Animation anim) {
		this.anim = anim;
	}

	public void setAnimEnable(boolean animEnable) {
		this.animEnable = animEnable;
	}

	@Override
	public void setImageBitmap(Bitmap bitmap) {
		super.setImageBitmap(bitmap);
		startAnimIfEnabled();
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		startAnimIfEnabled();
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		startAnimIfEnabled();
	}

}
