/*
 * Stand-in for the app's own copy of the ZXing scanner screen (com.google.zxing.client.android.CaptureActivity,
 * which no registry serves): a device. Instead of the camera it decodes the image file named by the system
 * property "scanner.image" with the served com.google.zxing:core, then hands the text on as the app's scanner
 * does for the "Type" its caller sends: "two-dimensional_code" opens Scan with "codeData" (and "type" 1, the
 * QR history list); "barcode" opens ProductQueryResult and "express" ExpressQueryResult with "codeData" and
 * "addHis"; "ship" sends the "ship" broadcast with "code". A read beeps unless the More screen's beep switch
 * (prefs "config", "m_beep") is off. When nothing can be read, it says so and offers
 * manual entry (BarcodeInput with the same "Type") for barcodes and waybills.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String type = getIntent().getStringExtra("Type");
		String text = decode(System.getProperty("scanner.image"));
		if (text != null) {
			// the beep switch of the More screen
			if (getSharedPreferences("config", MODE_PRIVATE).getBoolean("m_beep", true)) {
				new ToneGenerator(AudioManager.STREAM_MUSIC, 100).startTone(ToneGenerator.TONE_PROP_BEEP, 150);
			}
			handOn(type, text);
			finish();
			return;
		}
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView hint = new TextView(this);
		hint.setText("未能识别条码，请将条码置于取景框内");
		layout.addView(hint);
		if ("barcode".equals(type) || "express".equals(type)) {
			Button manual = new Button(this);
			manual.setText("手动输入");
			manual.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					startActivity(new Intent().setClassName(CaptureActivity.this, "net.drateno.woyanyan.ui.BarcodeInput").putExtra("Type", type));
					finish();
				}
			});
			layout.addView(manual);
		}
		setContentView(layout);
	}

	private void handOn(String type, String text) {
		if ("ship".equals(type)) {
			sendBroadcast(new Intent("ship").putExtra("code", text));
		} else if ("barcode".equals(type)) {
			startActivity(new Intent().setClassName(this, "net.drateno.woyanyan.ui.ProductQueryResult").putExtra("codeData", text).putExtra("addHis", true));
		} else if ("express".equals(type)) {
			startActivity(new Intent().setClassName(this, "net.drateno.woyanyan.ui.ExpressQueryResult").putExtra("codeData", text).putExtra("addHis", true));
		} else {
			startActivity(new Intent().setClassName(this, "net.drateno.woyanyan.ui.Scan").putExtra("codeData", text).putExtra("type", 1));
		}
	}

	/** The text of the first code found in the image file, or null. */
	static String decode(String path) {
		if (path == null) {
			return null;
		}
		Bitmap bitmap;
		try {
			InputStream in = new FileInputStream(path);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return null;
		}
		if (bitmap == null) {
			return null;
		}
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		try {
			return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
		} catch (Exception e) {
			return null;
		}
	}
}
