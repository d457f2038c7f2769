/*
 * Stand-in for the NFC hardware: the card images the simulated tags (SimulatedTag) answer from. Product tags carry
 * the product code as ASCII, zero padded, where the app's reader (core.DrateNo.readData) reads it; the transit
 * card is a Lingnan Tong PBOC e-purse with its info file, balance and trip logs.
 */
package stubnfc;

import android.nfc.Tag;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Cards {

	private static final byte[] KEY_DEFAULT = hex("FFFFFFFFFFFF");

	private Cards() {
	}

	/** An NfcA tag of 48 pages with the code from page 4. */
	public static Tag productNfcA(String code) {
		byte[] pages = new byte[48 * 4];
		System.arraycopy(hex("04A1B2C35D6E7F80"), 0, pages, 0, 8);
		put(pages, 16, code);
		return SimulatedTag.nfcA(hex("04A1B2C35D6E7F"), pages);
	}

	/** An ISO 15693 tag of 28 blocks with the code from block 0. */
	public static Tag productNfcV(String code) {
		byte[] blocks = new byte[28 * 4];
		put(blocks, 0, code);
		return SimulatedTag.nfcV(hex("3C2B1A0001E004E0"), blocks);
	}

	/**
	 * A Mifare Classic 1K card: block 1 holds the versions ("010203"), the code fills the data blocks of sector 1,
	 * and sector 2 is locked with another key A over data that is not the code.
	 */
	public static Tag productClassic(String code) {
		byte[] blocks = new byte[64 * 16];
		for (int sector = 0; sector < 16; sector++) {
			int trailer = (sector * 4 + 3) * 16;
			System.arraycopy(sector == 2 ? hex("A0A1A2A3A4A5") : KEY_DEFAULT, 0, blocks, trailer, 6);
			System.arraycopy(hex("FF078069"), 0, blocks, trailer + 6, 4);
			System.arraycopy(KEY_DEFAULT, 0, blocks, trailer + 10, 6);
		}
		// Block 0 gets only the four UID bytes, with zeros after them. On a real Mifare Classic
		// card, byte 4 is the BCC (the XOR of the four UID bytes), followed by manufacturer data.
		System.arraycopy(hex("5A6B7C8D"), 0, blocks, 0, 4);
		put(blocks, 16, "010203");
		put(blocks, 4 * 16, code);
		put(blocks, 8 * 16, "LOCKED-SECTOR-DATA");
		return SimulatedTag.mifareClassic(hex("5A6B7C8D"), blocks);
	}

	/**
	 * A Lingnan Tong card: serial 5120001234, valid 2015.01.01 - 2025.12.31, version 01.02, balance 23.45 and two
	 * trips (a 50.00 load and a 2.00 purchase) in PAY.PASD.
	 */
	public static Tag transitCard() {
		byte[] info = new byte[56];
		System.arraycopy(hex("5120001234"), 0, info, 11, 5);
		System.arraycopy(hex("2015010120251231"), 0, info, 23, 8);
		System.arraycopy(hex("0102"), 0, info, 44, 2);
		Map<String, SimulatedTag.Df> dfs = new HashMap<>();
		dfs.put("1PAY.SYS.DDF01", new SimulatedTag.Df());
		dfs.put("PAY.APPY", new SimulatedTag.Df().binary(21, info).balance(2345));
		dfs.put("PAY.PASD", new SimulatedTag.Df()
				.record(24, log(2, 200, 6, "20261212083000"))
				.record(24, log(1, 5000, 2, "20261210180500")));
		dfs.put("PAY.TICL", new SimulatedTag.Df());
		return SimulatedTag.isoDep(hex("8E12F4A6"), dfs);
	}

	/** A FeliCa card, which the app does not read. */
	public static Tag felica() {
		return SimulatedTag.nfcF(hex("0114B3C4D5E6F708"));
	}

	/** A 23-byte PBOC transaction record: serial, overdraft, amount (fen), type, terminal, date and time (BCD). */
	private static byte[] log(int serial, int fen, int type, String time) {
		byte[] r = new byte[23];
		r[1] = (byte) serial;
		r[5] = (byte) (fen >> 24);
		r[6] = (byte) (fen >> 16);
		r[7] = (byte) (fen >> 8);
		r[8] = (byte) fen;
		r[9] = (byte) type;
		System.arraycopy(hex("440100000001"), 0, r, 10, 6);
		System.arraycopy(hex(time), 0, r, 16, 7);
		return r;
	}

	private static void put(byte[] memory, int offset, String text) {
		byte[] b = text.getBytes(StandardCharsets.US_ASCII);
		System.arraycopy(b, 0, memory, offset, b.length);
	}

	private static byte[] hex(String s) {
		byte[] b = new BigInteger("10" + s, 16).toByteArray();
		return java.util.Arrays.copyOfRange(b, 1, b.length);
	}
}
