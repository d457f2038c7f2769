/*
 * Holds the value bytes of a unit; slice copies the given length starting at the offset.
 */
package net.drateno.woyanyan.card.tlv;

import java.util.Arrays;

public final class BerValue extends ByteValue {

	public BerValue(byte[] data) {
		super(data);
	}

	public static BerValue slice(byte[] data, int offset, int length) {
		return new BerValue(Arrays.copyOfRange(data, offset, offset + length));
	}

}
