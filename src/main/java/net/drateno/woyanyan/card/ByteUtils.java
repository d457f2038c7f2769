/*
 * Turns a byte range into upper-case text: the slice is copied out, passed to JsonUtil.convert,
 * and the resulting characters are upper-cased in the US locale.
 */
package net.drateno.woyanyan.card;

import java.util.Arrays;
import java.util.Locale;

import net.drateno.woyanyan.util.JsonUtil;

public final class ByteUtils {

	private ByteUtils() {
	}

	/**
	 * Upper-case hex of length bytes from offset.
	 */
	public static String toHexString(byte[] data, int offset, int length) {
		return new String(JsonUtil.convert(Arrays.copyOfRange(data, offset, offset + length))).toUpperCase(Locale.US);
	}
}
