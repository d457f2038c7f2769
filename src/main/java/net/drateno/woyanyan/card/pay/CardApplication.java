package net.drateno.woyanyan.card.pay;

import android.content.res.Resources;
import android.nfc.tech.IsoDep;

import java.util.ArrayList;
import java.util.Arrays;

import net.drateno.woyanyan.card.tlv.ApduResponse;
import net.drateno.woyanyan.card.tlv.NfcCard;

/**
 * PBOC 电子钱包应用: 卡信息, 余额和交易记录
 */
public abstract class CardApplication {

	/** 1PAY.SYS.DDF01 */
	protected static final byte[] PARENT_DF = { 0x31, 0x50, 0x41, 0x59, 0x2E, 0x53, 0x59, 0x53, 0x2E, 0x44, 0x44, 0x46, 0x30, 0x31 };

	/**
	 * Each transaction record is 23 bytes. Read one by one, at most 10 records are fetched.
	 */
	private static final int LOG_SIZE = 23;
	private static final int MAX_LOGS = 10;

	protected final NfcCard card;
	public String name;
	public String serialNumber;
	public String version;
	public String validity;
	public String extraInfo;
	/** 余额(分), -1 when the card gave none */
	public int balance = -1;
	public final ArrayList<String> logs = new ArrayList<String>();

	protected CardApplication(NfcCard card) {
		this.card = card;
	}

	/**
	 * Reads the card on the tag; null when it carries no application this reader knows.
	 */
	public static CardApplication load(IsoDep isoDep, Resources resources) {
		NfcCard card = new NfcCard(isoDep);
		card.connect();
		// The card is closed whether PayInfo.create returns or throws. It is not closed if connect
		// itself throws.
		try {
			return PayInfo.create(card, resources);
		} finally {
			card.close();
		}
	}

	/**
	 * The 23-byte transaction records of the file, read at once or, when the card refuses that, one by one.
	 */
	static ArrayList<byte[]> readLogs(NfcCard card, int sfi) {
		ArrayList<byte[]> records = new ArrayList<byte[]>();
		ApduResponse all = card.readRecord(sfi);
		if (all.isSuccess()) {
			byte[] data = all.getData();
			// Trailing bytes that do not fill a whole record are dropped. For example, 50 bytes
			// give two records, and the last 4 bytes are ignored.
			for (int i = 0; i + LOG_SIZE <= data.length; i += LOG_SIZE) {
				records.add(Arrays.copyOfRange(data, i, i + LOG_SIZE));
			}
		} else {
			// Record numbers start at 1. Reading stops at the first refused or short record, so a
			// gap ends the list.
			for (int i = 1; i <= MAX_LOGS; i++) {
				ApduResponse record = card.readRecordFromSfi(sfi, i);
				if (!record.isSuccess() || record.getLength() < LOG_SIZE) {
					break;
				}
				// Only a minimum length is checked, so a record longer than 23 bytes is kept
				// whole.
				records.add(record.getData());
			}
		}
		return records;
	}

	/**
	 * GET BALANCE answers the balance in fen, 4 bytes big-endian.
	 */
	protected void parseBalance(ApduResponse response) {
		// A failed or short answer leaves balance at -1, which BusQuery shows as blank.
		if (response.isSuccess() && response.getLength() >= 4) {
			balance = int32(response.getData(), 0);
		}
	}

	/** The 4 bytes from offset as a big-endian int. */
	private static int int32(byte[] data, int offset) {
		// The 0xFF masks stop each byte from sign-extending. For example, bytes 00 00 04 E2 give
		// 1250.
		return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8 | data[offset + 3] & 0xFF;
	}

	/**
	 * One line per record: date, time, kind and amount (yuan).
	 */
	protected void parseLogs(ArrayList<byte[]>... lists) {
		// Clearing first makes a second call replace the lines rather than append to them. Null
		// lists are skipped.
		logs.clear();
		for (ArrayList<byte[]> list : lists) {
			if (list == null) {
				continue;
			}
			for (byte[] r : list) {
				// Bytes 5-8 hold the amount in fen and byte 9 holds the kind. Bytes 16-21 are
				// printed with %02X so each byte shows as two date or time digits. An amount of
				// 1250 prints as 12.50.
				int amount = int32(r, 5);
				// 01/02 圈存, the rest are purchases
				boolean load = r[9] == 1 || r[9] == 2;
				logs.add(String.format("%02X%02X.%02X.%02X %02X:%02X %s %s%d.%02d", r[16], r[17], r[18], r[19], r[20],
						r[21], load ? "充值" : "消费", load ? "+" : "-", amount / 100, amount % 100));
			}
		}
	}
}
