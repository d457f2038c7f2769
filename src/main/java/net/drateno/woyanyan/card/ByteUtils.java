package net.drateno.woyanyan.card;

public final class ByteUtils {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	private ByteUtils() {
	}

	/**
	 * Upper-case hex of length bytes from offset.
	 */
	public static String toHexString(byte[] data, int offset, int length) {
		final char[] buf = new char[length * 2];
		for (int i = 0; i < length; i++) {
			final int b = data[offset + i] & 0xFF;
			buf[i * 2] = HEX[b >>> 4];
			buf[i * 2 + 1] = HEX[b & 0x0F];
		}
		return new String(buf);
	}
}
