/*
 * Reads one card application: it selects PARENT_DF and then the first named DF, reads file 21 and
 * the purse balance, and then tries to read logs from two more DFs. create returns null if either
 * of the first two selects fails. A failed log-DF select only leaves that log list null. All card
 * I/O finishes before any parsing, and parsing then fills the fields that CardApplication holds,
 * in the order balance, info, logs.
 */
package net.drateno.woyanyan.card.pay;

import android.content.res.Resources;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.card.ByteUtils;
import net.drateno.woyanyan.card.tlv.ApduResponse;
import net.drateno.woyanyan.card.tlv.NfcCard;

/**
 * 支付信息文件
 * 
 */
final class PayInfo extends CardApplication {

	private static final byte[] DF_NAME_1 = { 0x50, 0x41, 0x59, 0x2E, 0x41, 0x50, 0x50, 0x59 }; // PAY.APPY
	private static final byte[] DF_NAME_2 = { 0x50, 0x41, 0x59, 0x2E, 0x50, 0x41, 0x53, 0x44 }; // PAY.PASD
	private static final byte[] DF_NAME_3 = { 0x50, 0x41, 0x59, 0x2E, 0x54, 0x49, 0x43, 0x4C }; // PAY.TICL

	private PayInfo(NfcCard card, Resources resources) {
		super(card);
		name = resources.getString(R.string.name_lnt);
	}

	static final PayInfo create(NfcCard card, Resources resources) {
		PayInfo payInfo = null;
		if (card.selectDf(PARENT_DF).isSuccess()) {
			if (card.selectDf(DF_NAME_1).isSuccess()) {
				// Both reads must happen while this DF is still the current one, because the
				// following SELECT commands change the card's current file.
				ApduResponse info = card.readBinary(21);
				ApduResponse balance = card.getBalance(true);

				ArrayList pasdLogs = null;
				// These two selects are optional, so a card without these DFs still yields a
				// PayInfo.
				if (card.selectDf(DF_NAME_2).isSuccess()) {
					pasdLogs = readLogs(card, 24);
				}

				ArrayList ticlLogs = null;
				if (card.selectDf(DF_NAME_3).isSuccess()) {
					ticlLogs = readLogs(card, 24);
				}

				payInfo = new PayInfo(card, resources);
				payInfo.parseBalance(balance);
				payInfo.parseInfo(info);
				payInfo.parseLogs(pasdLogs, ticlLogs);
			}
		}
		return payInfo;
	}

	private void parseInfo(ApduResponse info) {
		// A failed read or a body shorter than 50 bytes clears all four fields instead of indexing
		// past the data; the highest index read below is 45.
		if (!info.isSuccess() || info.getLength() < 50) {
			serialNumber = null;
			version = null;
			validity = null;
			extraInfo = null;
			return;
		}
		final byte[] data = info.getData();
		// The serial number is the five bytes 11 to 15, and the validity range is bytes 23 to 26
		// and 27 to 30, each byte printed as two hex digits.
		serialNumber = ByteUtils.toHexString(data, 11, 5);
		// Version bytes 0x01 and 0x0A give "01.0A".
		version = String.format("%02X.%02X", data[44], data[45]);
		// 有效日期
		validity = String.format("%02X%02X.%02X.%02X - %02X%02X.%02X.%02X",
				data[23], data[24], data[25], data[26], data[27], data[28],
				data[29], data[30]);
		extraInfo = null;
	}
}
