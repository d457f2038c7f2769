/*
 * Holds the bytes of a BER tag and measures how far a tag runs inside a buffer. Of the constants,
 * FCI_TEMPLATE and APP_TEMPLATE have the constructed bit set, and the other three do not.
 */
package net.drateno.woyanyan.card.tlv;

import java.util.Arrays;

public final class BerTag extends ByteValue {

	public static final BerTag FCI_TEMPLATE = new BerTag((byte) 0xA5);
	public static final BerTag SFI = new BerTag((byte) 0x88);
	public static final BerTag DF_NAME = new BerTag((byte) 0x84);
	public static final BerTag APP_TEMPLATE = new BerTag((byte) 0x61);
	public static final BerTag AID = new BerTag((byte) 0x4F);

	public BerTag(byte data) {
		this(new byte[] { data });
	}

	public BerTag(byte[] data) {
		super(data);
	}

	public static int sizeOf(byte[] data, int offset) {
		int size = 1;
		// When the low five bits are all set, more bytes follow. Each byte with the high bit set
		// continues the tag and the first one without it ends it, so 9F 38 spans two bytes.
		if ((data[offset] & 0x1F) == 0x1F) {
			// tag value over 1 bytes
			while ((data[offset + size] & 0x80) == 0x80) {
				++size;
			}
			++size;
		}
		return size;
	}

	public static BerTag parse(byte[] data, int offset) {
		return new BerTag(Arrays.copyOfRange(data, offset, sizeOf(data, offset) + offset));
	}

	/** true if the constructed bit of the first tag byte is set */
	public boolean isConstructed() {
		return (data[0] & 0x20) == 0x20;
	}

}
