/*
 * Wraps an Android NFC tag and uses the first matching technology among MifareClassic, NfcA and
 * NfcV, recording its type, id and whether it is supported. connect opens that technology and, on
 * the first connect of a Mifare Classic card, reads block 1 into the version string that the
 * getters slice into two-character fields. readData then collects bytes by type: authenticated
 * Mifare sectors through readSectors, or raw page commands through readPages. Static helpers
 * concatenate, split, strip and format byte arrays.
 */
package net.drateno.core;

import android.content.Context;
import android.content.Intent;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.MifareUltralight;
import android.nfc.tech.NfcA;
import android.nfc.tech.NfcV;
import android.nfc.tech.TagTechnology;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.drateno.woyanyan.util.JsonUtil;

public class DrateNo {
	static {
		// Must load before any native call, or the first readSectors call throws
		// UnsatisfiedLinkError.
		System.loadLibrary("drateno_core");
	}

	/**
	 * Implemented in the native library; readSectors reads a sector's blocks only when this
	 * returns true for it.
	 */
	public native boolean authenticateSectorWithKeyA(DrateNo tag, int sector);

	private String version = null;
	/**
	 * Counts successful connect calls; only the first one tries to read the version.
	 */
	private int conn_times = 0;
	private TagType type = TagType.Unknown;
	private boolean support = false;
	private String tagId;
	private byte[] tagid_b;
	private Intent intent;
	private Context context;

	MifareClassic mifareClassic;
	MifareUltralight mifareUltralight;
	NfcA nfca;
	NfcV nfcv;

	private TagTechnology tagTechnology;

	public DrateNo(Tag tag) {
		this(tag, null);
	}

	/**
	 * Checks MifareClassic, then NfcA, then NfcV. A tag matching none stays Unknown with a null
	 * tagTechnology and unsupported. A Mifare Classic card under 1K keeps its type and technology
	 * but stays unsupported. context may be null.
	 */
	public DrateNo(Tag tag, Context context) {

		mifareClassic = MifareClassic.get(tag);
		if (mifareClassic != null) {
			this.tagTechnology = mifareClassic;
			type = TagType.MifareClassic;
			if (mifareClassic.getSize() >= MifareClassic.SIZE_1K) {
				support = true;
				tagid_b = mifareClassic.getTag().getId();
				tagId = new String(JsonUtil.convert(tagid_b));
			}

		} else {
			nfca = NfcA.get(tag);
			if (nfca != null) {
				type = TagType.NfcA;
				this.tagTechnology = nfca;
				support = true;
				tagid_b = nfca.getTag().getId();
				tagId = new String(JsonUtil.convert(tagid_b));
			}else{
				nfcv = NfcV.get(tag);
				if(nfcv != null){
					type = TagType.NfcV;
					this.tagTechnology = nfcv;
					support = true;			
					tagid_b = nfcv.getTag().getId();
					tagId = new String(JsonUtil.convert(tagid_b));
					
				}
			}
		}
		this.context = context;

	}

	/**
	 * Joins signed byte values with commas, e.g. {1, -2, 3} gives "1,-2,3"; each value gets a
	 * leading comma and substring(1) drops the first. An empty array gives null.
	 */
	public static String bytes2str(byte[] bs) {
		if (bs.length == 0) {
			return null;
		}
		StringBuffer sb = new StringBuffer(6 * 16);
		for (byte b : bs) {
			sb.append(",").append(b);
		}
		return sb.substring(1);
	}

	/**
	 * Drops every zero byte, not just trailing ones, so {65, 0, 66, 0} becomes {65, 66}.
	 */
	public static byte[] removeZeros(byte[] value) {

		List<Byte> bytes = new ArrayList<Byte>();
		for (byte b : value) {
			if (b != 0) {
				bytes.add(b);
			}
		}
		byte[] result = new byte[bytes.size()];
		for (int i = 0; i < bytes.size(); i++) {
			result[i] = bytes.get(i);
		}
		return result;
	}

	private byte[] readBlock(int blockIndex) throws IOException {
		return mifareClassic.readBlock(blockIndex);
	}

	private byte[] readPages(int pageIndex) throws IOException {
		byte[] response = null;
		// Any type other than NfcA takes the second path, which uses nfcv and the tagid_b set by
		// the constructor.
		if (type.equals(TagType.NfcA)) {
			byte[] readBytes = { 0x30, (byte) pageIndex };
			response = nfca.transceive(readBytes);

		} else {
			// the tag id is copied into bytes 2..9 of the addressed read command
			byte[] readBytes = { 0x22, 0x20,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,(byte) pageIndex };
			System.arraycopy(tagid_b, 0, readBytes, 2, tagid_b.length);		
			response = nfcv.transceive(readBytes);
		}
		return response;
	}

	private byte[] readSector(int sectorIndex) throws IOException {
		return readSectors(sectorIndex, sectorIndex);
	}

	/**
	 * Reads blocks i*4 to i*4+2 of each sector and leaves out its fourth block. A sector failing
	 * authentication is skipped silently, so the result loses 48 bytes and later sectors shift
	 * forward; sectors 1 to 14 all passing give 672 bytes.
	 */
	private byte[] readSectors(int start, int end) throws IOException {
		byte[] res = {};
		for (int i = start; i <= end; i++) {
			if (authenticateSectorWithKeyA(this, i)) {

				for (int bi = 0; bi < 3; bi++) {
					res = union(res, readBlock(i * 4 + bi));
				}
			}

		}
		return res;
	}

	/**
	 * 将一个byte数组均分
	 * 
	 * @param a
	 * @param avg
	 * @return 返回均分后的二位数组
	 */
	public static byte[][] splitArray(byte[] a, int avg) {
		if (a == null || a.length == 0) {
			return null;
		}
		int len = a.length;
		// Ceiling division: len 10 and avg 4 give size 3 with pieces of 4, 4 and 2. An avg of zero
		// throws ArithmeticException.
		int size = (len + avg - 1) / avg;
		byte[][] b = new byte[size][];
		for (int i = 0; i < size; i++) {
			int length = (i == size - 1) ? (len - avg * i) : avg;
			byte[] c = new byte[length];
			int q = 0;
			for (int k = i * avg; k < i * avg + length; k++) {
				c[q] = a[k];
				q++;
			}
			b[i] = c;
		}
		return b;
	}

	/**
	 * 将多个byte数组合并成一个
	 * 
	 * @param bytes
	 *            要合并的数组
	 * @return 返回一个合并后的数组
	 */
	public static byte[] union(byte[]... bytes) {
		// Sums the lengths first so the result is allocated once; every argument must be non-null.
		int len = 0;
		for (byte[] bs : bytes) {
			len += bs.length;
		}
		byte[] union = new byte[len];
		int n = 0;
		for (byte[] bs : bytes) {
			for (byte b : bs) {
				union[n++] = b;
			}
		}
		return union;
	}

	/**
	 * Prefixes datas with byte -0x5e and the page index and sends it through nfca, so it needs a
	 * connected NfcA tag.
	 */
	private void writePage(int pageIndex, byte[] datas) throws IOException {
		byte wb[] = new byte[datas.length + 2];
		wb[0] = -0x5e;
		wb[1] = (byte) pageIndex;
		System.arraycopy(datas, 0, wb, 2, datas.length);
		nfca.transceive(wb);
	}

	public void close() throws IOException {
		tagTechnology.close();
	}

	public void connect() throws IOException, UnsupportedCardException {
		// Rejects unsupported cards before touching tagTechnology, which may be null for them.
		if (!this.isSupport()) {
			throw new UnsupportedCardException();
		}
		tagTechnology.connect();
		// Counted only after connect succeeds; a later reconnect never rereads the version, even
		// if the first read failed.
		conn_times++;
		if (isConnected() && conn_times == 1
				&& type.equals(TagType.MifareClassic)) {
			try {
				if (mifareClassic.authenticateSectorWithKeyA(0,
						JsonUtil.convert("ffffffffffff".toCharArray()))) {
					byte[] block = mifareClassic.readBlock(1);
					// Zero bytes are stripped from the block before decoding with the platform
					// default charset.
					version = new String(removeZeros(block));
				}
			} catch (IOException e) {
			}
		}
	}

	/**
	 * 返回卡厂商版本
	 */
	public String getCompanyVersion() {
		// version holds two-character fields: for "010203" this returns "01", getDataVersion "02"
		// and getKeyVersion "03".
		if (version != null && version.length() >= 2) {
			return version.substring(0, 2);
		}
		return null;
	}

	/**
	 * 上下文对象
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * 返回数据版本
	 */
	public String getDataVersion() {
		if (version != null && version.length() >= 4) {
			return version.substring(2, 4);
		}
		return null;
	}

	/**
	 * 返回密钥版本
	 */
	public String getKeyVersion() {
		if (version != null && version.length() >= 6) {
			return version.substring(4, 6);
		}
		return null;
	}

	public MifareClassic getMifareClassic() {
		return mifareClassic;
	}

	public String getTagId() {
		return tagId;
	}

	public TagType getType() {
		return type;
	}

	/**
	 * 得到卡的版本
	 * 
	 * @throws UnsupportedCardException
	 */
	public String getVersion() throws UnsupportedCardException {
		// Connects only for this read and closes again in finally; if the version is known or the
		// card is already connected, nothing is done. An unsupported card throws from isConnected
		// before the try.
		if (version == null && !isConnected()) {// 如果没有连接
			try {
				connect();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return version;
	}

	/**
	 * 如果不支持此卡那么抛出异常<p>
	 * 是否 连接成功
	 */
	public boolean isConnected() throws UnsupportedCardException {
		if (!this.isSupport()) {
			throw new UnsupportedCardException();
		}
		return tagTechnology.isConnected();
	}

	/**
	 * 是否支持的卡
	 */
	public boolean isSupport() {
		return support;
	}

	/**
	 * 读取数据
	 * 
	 * @throws IOException
	 */
	public CardData readData() throws IOException {
		CardData datas = null;

		// The card must already be connected; any other type returns null. Mifare puts sectors 1
		// to 14 in dataBlocks and sector 15 in lastSector.
		if (type.equals(TagType.MifareClassic)) {
			datas = new CardData();
			datas.dataBlocks = readSectors(1, 14);
			datas.lastSector = readSector(15);
		} else if (type.equals(TagType.MifareUltralight)
				|| type.equals(TagType.NfcA)) {
			datas = new CardData();
			byte[] res = new byte[]{};
			// Page indices 4, 8, ..., 36: nine reads stepping four pages at a time.
			for (int i = 4; i < 4*10; i = i + 4) {
				res = union(res,readPages(i));
			}
			datas.dataBlocks = res;
		}else if(type.equals(TagType.NfcV)){
			datas = new CardData();
			byte[] res = new byte[]{};
			// Sends one read for each page from 0 to 27, 28 commands in all.
			for (int i = 0;i < 28; i = i + 1) {
				res = union(res,readPages(i));
			}
			datas.dataBlocks = res;		
		}
		return datas;
	}
	

}
