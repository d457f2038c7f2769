/*
 * Draws a string onto a 120x40 white bitmap. Each character gets a random colour and random bold,
 * and steps right by a jittered gap at a jittered baseline. Random lines are drawn over the text
 * afterwards. getInstance returns one shared generator whose Random and cursor fields persist, and
 * createCaptcha resets the cursor at the start of each call.
 */
package net.drateno.woyanyan.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

public class CaptchaGenerator {

	private int width = 120;// 图片宽度
	private int height = 40;// 图片高度
	private int spacing = 5;// 文字间隔
	private int spacingJitter = 5;
	private int baseY = 15;
	private int baseYJitter = 5;
	private int lineCount = 3;// 线条数量
	private int textSize = 30;// 字体大小
	private String text;// 验证码内容
	private int cursorX;// 起点X
	private int cursorY;// 起点Y
	private Random random = new Random();

	private static CaptchaGenerator instance;

	/**
	 * Each channel is 0 to 255 divided by rate, so rate 1 gives the full range and larger rates
	 * give darker colours.
	 */
	private int randomColor(int rate) {
		int red = random.nextInt(256) / rate;
		int green = random.nextInt(256) / rate;
		int blue = random.nextInt(256) / rate;
		return Color.rgb(red, green, blue);
	}

	/**
	 * 获取实例对象
	 * 
	 * @return
	 */
	public static CaptchaGenerator getInstance() {
		if (instance == null) {
			instance = new CaptchaGenerator();
		}
		return instance;
	}

	/**
	 * 画干扰线条
	 * 
	 * @param canvas
	 * @param paint
	 */
	private void drawNoiseLine(Canvas canvas, Paint paint) {
		int color = randomColor();
		int startX = random.nextInt(width);
		int startY = random.nextInt(height);
		int endX = random.nextInt(width);
		int endY = random.nextInt(height);
		// The paint keeps the last character's settings apart from those set here.
		paint.setStrokeWidth(1.0f);
		paint.setColor(color);
		canvas.drawLine(startX, startY, endX, endY, paint);
	}

	/**
	 * 设置画笔样式
	 * 
	 * @param paint
	 */
	private void setRandomPaint(Paint paint) {
		paint.setColor(randomColor());
		paint.setFakeBoldText(random.nextBoolean());// true为粗体，false为非粗体
	}

	private int randomColor() {
		return randomColor(1);
	}

	private void advanceCursor() {
		// With the defaults, each step is 5 + 0..4 + 10, that is 15 to 19 px, and the baseline is
		// 15 to 19.
		cursorX += spacing + random.nextInt(spacingJitter) + 10;
		cursorY = baseY + random.nextInt(baseYJitter);
	}

	public Bitmap createCaptcha(String text) {
		cursorX = 0;
		cursorY = baseY;
		Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);// 创建画布
		Canvas canvas = new Canvas(bm);
		this.text = text;
		canvas.drawColor(Color.WHITE); // 白色背景
		// 创建一个画笔
		Paint paint = new Paint();
		// 设置字体大小
		paint.setTextSize(textSize);
		for (int i = 0; i < text.length(); i++) {
			setRandomPaint(paint);
			// 画一个验证码
			if (i > 0) {
				// The first character stays at x 0 with the base baseline, and every later
				// character advances before it is drawn.
				advanceCursor();
			}
			// Drawing 10 px below the cursor puts the baselines between 25 and 29 in the 40 px
			// image.
			canvas.drawText(text.charAt(i) + "", cursorX, cursorY + 10, paint);
		}
		// 绘制干扰线条
		for (int i = 0; i < lineCount; i++) {
			drawNoiseLine(canvas, paint);
		}
		// 保存画布
		canvas.save(Canvas.ALL_SAVE_FLAG);
		// 恢复画布
		canvas.restore();
		return bm;
	}

}
