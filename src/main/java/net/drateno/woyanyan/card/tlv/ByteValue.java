/*
 * Base wrapper around a byte array. Null input is replaced by EMPTY, and getData returns the
 * stored array itself, so callers share it.
 */
package net.drateno.woyanyan.card.tlv;

import net.drateno.woyanyan.card.ByteUtils;

public class ByteValue {

	public static final byte[] EMPTY = { 0 };
	protected byte[] data;

	protected ByteValue() {
		data = EMPTY;
	}

	protected ByteValue(byte[] data) {
		this.data = data == null ? EMPTY : data;
	}

	public int getLength() {
		return data.length;
	}

	public boolean isByte(byte b) {
		return data.length == 1 && data[0] == b;
	}

	public boolean matchesAt(byte[] bytes, int offset) {
		boolean matched = false;
		// A match needs every stored byte to equal the bytes starting at offset; if they would run
		// past the end of bytes, the result is false.
		if (data.length <= bytes.length - offset) {
			for (byte b : data) {
				if (b != bytes[offset++])
					return matched;
			}
			return true;
		}
		return matched;
	}

	/** return byte data */
	public byte[] getData() {
		return data;
	}

	@Override
	public String toString() {
		return ByteUtils.toHexString(data, 0, data.length);
	}

}
