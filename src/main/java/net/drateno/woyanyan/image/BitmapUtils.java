/*
 * Static helpers that decode bitmaps from resources or files, shrink them on decode, scale them
 * proportionally and cut them to rounded corners. roundCornersPercent turns a percentage into a
 * radius for roundCorners, and fitBitmap picks a ratio for scale. decodeSampled, roundCorners and
 * roundCornersPercent return null for missing input instead of throwing.
 */
package net.drateno.woyanyan.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class BitmapUtils {

	public static Bitmap decodeResource(Resources res, int id) {
		return BitmapFactory.decodeResource(res, id);
	}

	public static Bitmap decodeFile(String filename) {
		return BitmapFactory.decodeFile(filename);
	}

	/**
	 * 按要求的宽高计算inSampleSize后解码资源图片，失败时返回null
	 */
	public static Bitmap decodeSampled(Resources resources, int resId,
			int reqWidth, int reqHeight) {
		Bitmap bitmap = null;
		try {
			// 第一次解析将inJustDecodeBounds设置为true，来获取图片大小
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeResource(resources, resId, options);
			// 计算inSampleSize值
			final int widthRatio = options.outWidth / reqWidth;
			final int heightRatio = options.outHeight / reqHeight;
			// Integer ratios pick the larger factor, so both sides end at or under the request: a
			// 1000x600 image asked for 200x200 gives 5 and 3, and 5 is used. A zero ratio acts as
			// 1, and a zero requested size throws ArithmeticException, which the catch turns into
			// null.
			final int inSampleSize = widthRatio <= heightRatio ? heightRatio
					: widthRatio;
			options.inJustDecodeBounds = false;
			options.inSampleSize = inSampleSize;
			// 使用获取到的inSampleSize值再次解析图片
			bitmap = BitmapFactory.decodeResource(resources, resId, options);
		} catch (Exception e) {
		}
		return bitmap;
	}

	/*
	 * 对图片处理成圆角
	 */
	public static Bitmap roundCorners(Bitmap bitmap, float roundPX) {
		// A null input is passed straight back.
		if (bitmap == null) {
			return bitmap;
		}
		final int width = bitmap.getWidth();
		final int height = bitmap.getHeight();
		Bitmap output = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, width, height);
		final RectF rectF = new RectF(rect);
		paint.setAntiAlias(true);
		// 清空背景
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.BLACK);
		// The opaque black rounded rectangle serves as a mask on the transparent output. SRC_IN
		// then keeps the source pixels only inside it, so the corners stay transparent.
		canvas.drawRoundRect(rectF, roundPX, roundPX, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// 在圆角区域内绘制原图
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 图片等比例缩放
	 * 
	 * @param bitmap
	 *            原图
	 * @param scale
	 *            比例
	 * @return 新的bitmap
	 */
	public static Bitmap scale(Bitmap bitmap, float scale, boolean recycle) {
		// Multiplying and dividing by 100 leaves the factor unchanged, and the cast truncates, so
		// 333 px at 0.5 gives 166. The boolean goes to createScaledBitmap's filter parameter.
		return Bitmap.createScaledBitmap(bitmap,
				(int) ((bitmap.getWidth() * 100.0 * scale) / 100.0),
				(int) ((bitmap.getHeight() * 100.0 * scale) / 100.0), recycle);
	}

	/**
	 * 圆角半径取短边的百分比
	 * 
	 * @param percent
	 * @return
	 */
	public static Bitmap roundCornersPercent(Bitmap bitmap, int percent) {
		if (bitmap == null) {
			return null;
		}
		// The radius is a percentage of the shorter side: 200x100 at 10 percent gives a 10 px
		// radius.
		int size = bitmap.getWidth() > bitmap.getHeight() ? bitmap.getHeight()
				: bitmap.getWidth();
		float roundPx = (float) ((size * percent) / 100.0);
		bitmap = roundCorners(bitmap, roundPx);
		return bitmap;
	}

	/**
	 * 按照指定的宽和高，将图片缩放至合适大小
	 * 
	 * @param width
	 * @param height
	 * @return
	 */
	public static Bitmap fitBitmap(Bitmap bitmap, int width, int height,
			boolean recycle) {
		float ratioWidth = (float) (width * 1.0 / bitmap.getWidth());
		float ratioHeight = (float) (height * 1.0 / bitmap.getHeight());
		// The smaller ratio keeps the whole image inside the box at its aspect ratio: 400x200 into
		// 100x100 gives 0.25 and 0.5, so 0.25 is used and the result is 100x50.
		if (ratioWidth > ratioHeight) {
			return scale(bitmap, ratioHeight, recycle);
		}
		return scale(bitmap, ratioWidth, recycle);
	}
}
