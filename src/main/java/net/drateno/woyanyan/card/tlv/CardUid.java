/*
 * Wraps a card's tag ID bytes and adds nothing to ByteValue.
 */
package net.drateno.woyanyan.card.tlv;

public final class CardUid extends ByteValue {

	public CardUid(byte[] data) {
		super(data);
	}

}
