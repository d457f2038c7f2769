/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk, not served by any registry): the image of a
 * post; a(Bitmap) = setImageObject, e = description.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
	public String e;
	Bitmap image;

	public void a(Bitmap bitmap) {
		image = bitmap;
	}
}
