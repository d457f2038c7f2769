/*
 * Decodes a BER length field. A first byte without the high bit set is the length itself;
 * otherwise its low three bits count the big-endian length bytes that follow.
 */
package net.drateno.woyanyan.card.tlv;

import java.util.Arrays;

public final class BerLength extends ByteValue {

	private final int value;

	public BerLength(final byte[] data) {
		super(data);
		value = decodeLength(data, 0);
	}

	public static int sizeOf(final byte[] data, final int offset) {
		int size = 1;
		if ((data[offset] & 0x80) == 0x80) {
			// len value over 1 bytes
			size += data[offset] & 0x07;
		}
		return size;
	}

	/**
	 * Examples: 05 gives size 1 and length 5, while 82 01 00 gives size 3 and length 0x0100 = 256.
	 */
	public static int decodeLength(final byte[] data, final int offset) {
		int len;
		if ((data[offset] & 0x80) == 0x80) {
			// len value over 1 bytes
			len = 0;
			int end = offset + (data[offset] & 0x07);
			int pos = offset;
			while (++pos <= end) {
				len = len << 8 | data[pos] & 0xFF;
			}
		} else {
			len = data[offset];
		}
		return len;
	}

	public static BerLength parse(final byte[] data, final int offset) {
		return new BerLength(Arrays.copyOfRange(data, offset, sizeOf(data, offset) + offset));
	}

	public int getValue() {
		return value;
	}

}
