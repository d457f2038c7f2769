package net.drateno.woyanyan.card.tlv;

import android.nfc.tech.IsoDep;

import java.nio.ByteBuffer;

/**
 * return (0x6F, 0x00) response on exception
 * 
 */
public final class NfcCard {

	private final IsoDep card;
	private CardUid uid;

	public NfcCard(IsoDep card) {
		this.card = card;
		// The uid is read once here; getUid always returns this same object.
		uid = new CardUid(card.getTag().getId());
	}

	public CardUid getUid() {
		return uid;
	}

	/**
	 * READ RECORD (00 B2): P1 = 01, P2 = SFI << 3 | 5
	 **/
	public ApduResponse readRecord(int sfi) {
		byte[] b = new byte[5];
		b[0] = 0x0;
		b[1] = (byte) 0xB2;
		b[2] = 1;
		// SFI fills the top five bits of P2. For example, sfi 0x18 gives P2 = 0xC5. The trailing
		// Le is 00.
		b[3] = (byte) (sfi << 3 | 5);
		return new ApduResponse(transceive(b));
	}

	/**
	 * READ RECORD (00 B2): P1 = record number, P2 = SFI << 3 | 4
	 */
	public ApduResponse readRecordFromSfi(int sfi, int recordNo) {
		byte[] b = new byte[5];
		b[0] = 0x0;
		b[1] = (byte) 0xB2;
		b[2] = (byte) recordNo;
		b[3] = (byte) (sfi << 3 | 4);
		return new ApduResponse(transceive(b));
	}

	/**
	 * Sends 80 5C 00 P2 04, P2 being 02 when the flag is set and 01 otherwise.
	 */
	public ApduResponse getBalance(boolean purse) {
		byte[] b = new byte[5];
		b[0] = (byte) 0x80;
		b[1] = (byte) 0x5C;
		b[2] = 0;
		b[3] = (byte) (purse ? 2 : 1);
		b[4] = 4;
		return new ApduResponse(transceive(b));
	}

	public ApduResponse selectAid(byte... aid) {
		// Buffer is 5 header bytes plus the AID plus Le, hence length + 6. P1 is 00 here, unlike
		// 04 in selectDf.
		ByteBuffer buf = ByteBuffer.allocate(aid.length + 6).put((byte) 0)
				.put((byte) 0xA4).put((byte) 0).put((byte) 0)
				.put((byte) aid.length).put(aid).put((byte) 0);
		return new ApduResponse(transceive(buf.array()));
	}

	/**
	 * READ BINARY (00 B0) of the file with the given short file identifier.
	 */
	public ApduResponse readBinary(final int sfi) {
		final byte[] b = new byte[5];
		b[1] = (byte) 0xB0;
		// 0x80 in P1 marks SFI addressing with the SFI in the low five bits, so sfi 21 gives 0x95.
		// P2 offset and Le stay 0.
		b[2] = (byte) (0x80 | sfi & 0x1F);
		return new ApduResponse(transceive(b));
	}

	public ApduResponse selectDf(byte... name) {
		ByteBuffer buf = ByteBuffer.allocate(name.length + 6).put((byte) 0)
				.put((byte) 0xA4).put((byte) 0x4).put((byte) 0)
				.put((byte) name.length).put(name).put((byte) 0);
		return new ApduResponse(transceive(buf.array()));
	}

	/**
	 * Connect failures are swallowed; later transceive calls then return 6F 00.
	 */
	public void connect() {
		try {
			card.connect();
		} catch (Exception e) {
		}
	}

	public void close() {
		try {
			card.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Any exception becomes 6F 00, so callers see a failed status instead of an exception.
	 */
	public byte[] transceive(byte[] data) {
		byte[] response;
		try {
			response = card.transceive(data);
		} catch (Exception e) {
			// 6F00
			response = ApduResponse.DEFAULT_SW;
		}
		return response;
	}

}
