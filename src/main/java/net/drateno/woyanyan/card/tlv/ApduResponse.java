/*
 * Wraps a card's reply, whose last two bytes are the status word. A null reply or one shorter than
 * two bytes becomes 6F 00, so the status word can always be read.
 */
package net.drateno.woyanyan.card.tlv;

import java.util.Arrays;

public final class ApduResponse extends ByteValue {

	public static final byte[] NO_DATA = {};
	public static final byte[] DEFAULT_SW = { (byte) 0x6F, (byte) 0x00 };

	public ApduResponse(byte[] data) {
		super(data == null || data.length < 2 ? DEFAULT_SW : data);
	}

	@Override
	public int getLength() {
		return data.length - 2;
	}

	public boolean hasStatus(short status) {
		return getStatusWord() == status;
	}

	@Override
	public byte[] getData() {
		// The body, which is the reply without its status word, is returned only for 90 00; any
		// other status gives NO_DATA.
		return isSuccess() ? Arrays.copyOfRange(data, 0, getLength()) : NO_DATA;
	}

	public short getStatusWord() {
		int length = data.length;
		// Big-endian: the trailing bytes 90 00 give (short) 0x9000, and the mask stops the low
		// byte's sign bits from spilling into the high byte.
		return (short) ((data[length - 2] << 8) | (data[length - 1] & 0xFF));
	}

	/** 90 00 */
	public boolean isSuccess() {
		return hasStatus((short) 0x9000);
	}

}
