/*
 * Parses one tag-length-value unit into copied tag, length and value parts, and keeps the unit's
 * raw bytes as its own data. findTag walks the direct children of a constructed unit, jumping
 * between siblings with totalSize, and parses the first child whose bytes begin with the wanted
 * tag. parseFrom parses from offset 0 of the given value's data.
 */
package net.drateno.woyanyan.card.tlv;

import java.util.Arrays;

public final class BerTlv extends ByteValue {

	public final BerTag tag;
	public final BerLength length;
	public final BerValue value;

	public BerTlv(final BerTag tag, final BerLength length, final BerValue value) {
		this.tag = tag;
		this.length = length;
		this.value = value;
	}

	public static BerTlv parseFrom(final ByteValue data) {
		return parse(data.getData(), 0);
	}

	/**
	 * Example: 84 08 followed by eight value bytes gives 1 + 1 + 8 = 10.
	 */
	public static int totalSize(final byte[] data, final int offset) {
		int size = BerTag.sizeOf(data, offset);
		size += BerLength.sizeOf(data, offset + size);
		size += BerLength.decodeLength(data, offset + size);
		return size;
	}

	/** get a tlv unit */
	public static BerTlv parse(final byte[] data, final int offset) {
		BerTag tag = BerTag.parse(data, offset);
		int pos = offset + tag.getLength();
		BerLength length = BerLength.parse(data, pos);
		pos += length.getLength();
		// The value is copied out, and pos then moves past it, so the raw data spans tag, length
		// and value.
		BerValue value = BerValue.slice(data, pos, length.getValue());
		pos += value.getLength();
		BerTlv tlv = new BerTlv(tag, length, value);
		// raw bytes of the whole tlv
		tlv.data = Arrays.copyOfRange(data, offset, pos);
		return tlv;
	}

	public BerTlv findTag(BerTag childTag) {
		BerTlv tlv = null;
		// A primitive unit has no children, so findTag returns null for it, just as it does when
		// no child matches.
		if (tag.isConstructed()) {
			byte[] data = value.getData();
			int size = data.length;
			int offset = 0;
			while (offset < size) {
				if (childTag.matchesAt(data, offset)) {
					tlv = BerTlv.parse(data, offset);
					break;
				}
				offset += totalSize(data, offset);
			}
		}
		return tlv;
	}

}
