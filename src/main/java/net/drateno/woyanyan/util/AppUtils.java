/*
 * Helpers that give app and device facts: the version code and name from the PackageManager, a
 * device id, an MD5 hex digest of a string, and the total size of a file or directory tree as
 * text. Each method returns a fallback value (0, "" or the ANDROID_ID) instead of throwing.
 */
package net.drateno.woyanyan.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.security.MessageDigest;
import java.text.DecimalFormat;

/**
 * 应用信息：版本、设备号、签名摘要、缓存大小
 */
public class AppUtils {

	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? 0 : info.versionCode;
	}

	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/**
	 * Any failure, such as the package not being found, gives null, which the two version methods
	 * turn into 0 or "".
	 */
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 设备号（IMEI），取不到时用ANDROID_ID；都取不到返回null
	 */
	public static String getDeviceId(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// Without phone permission, or on a device without telephony, this may throw or return
			// null, and both cases fall through to ANDROID_ID.
			id = tm.getDeviceId();
		} catch (Exception e) {
			id = null;
		}
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id;
	}

	/**
	 * MD5摘要，小写十六进制
	 */
	public static String digest(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// The 16 digest bytes are encoded from UTF-8 input, so the same text gives the same
			// digest on every device.
			return new String(JsonUtil.convert(md.digest(text.getBytes("UTF-8"))));
		} catch (Exception e) {
			// Any failure, for example MD5 being unavailable, yields "".
			return "";
		}
	}

	/**
	 * 文件或目录的总大小文字，不存在时返回""
	 */
	public static String getFormattedSize(File file) {
		if (file == null || !file.exists()) {
			return "";
		}
		double size = sizeOf(file);
		DecimalFormat df = new DecimalFormat("0.00");
		// Units switch at 1024 and 1024², with two decimals; for example, 1536 bytes gives
		// 1536/1024 = "1.50KB".
		if (size < 1024) {
			return df.format(size) + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024) + "KB";
		}
		return df.format(size / (1024 * 1024)) + "MB";
	}

	private static long sizeOf(File file) {
		if (file.isDirectory()) {
			long total = 0;
			File[] children = file.listFiles();
			// listFiles returns null on an I/O error or when access is denied; such a directory
			// counts as 0.
			if (children != null) {
				for (int i = 0; i < children.length; i++) {
					total += sizeOf(children[i]);
				}
			}
			return total;
		}
		return file.length();
	}
}
