/*
 * Stand-in for the NFC hardware: the tag service (android.nfc.INfcTag) that the platform's NFC service hands each
 * discovered android.nfc.Tag. The Tag is the real framework class, built with its hidden constructor; this service
 * answers transceive from a card image: NfcA READ (30) of four pages, NfcV addressed READ SINGLE BLOCK (22 20),
 * Mifare Classic key A/B authentication (60/61) and block READ (30) of the authenticated sector, and IsoDep APDUs
 * (SELECT by DF name, READ BINARY by SFI, READ RECORD, GET BALANCE) against a small file system.
 */
package stubnfc;

import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.Tag;
import android.nfc.TransceiveResult;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SimulatedTag extends INfcTag.Stub {

	/** A dedicated file of an IsoDep card: binary files and record files by SFI, and an e-purse balance in fen. */
	public static final class Df {
		final Map<Integer, byte[]> binaries = new HashMap<>();
		final Map<Integer, List<byte[]>> records = new HashMap<>();
		Integer balance;

		public Df binary(int sfi, byte[] data) {
			binaries.put(sfi, data);
			return this;
		}

		public Df record(int sfi, byte[] data) {
			records.computeIfAbsent(sfi, k -> new ArrayList<>()).add(data);
			return this;
		}

		public Df balance(int fen) {
			balance = fen;
			return this;
		}
	}

	private final byte[] id;
	private final int[] techs;
	private final byte[] memory;
	private final Map<String, Df> dfs;
	private int connected = -1;
	private int authenticated = -1;
	private Df current;

	private SimulatedTag(byte[] id, int[] techs, byte[] memory, Map<String, Df> dfs) {
		this.id = id;
		this.techs = techs;
		this.memory = memory;
		this.dfs = dfs;
	}

	/** A type 2 (Ultralight-like) NfcA tag; pages holds its memory from page 0, four bytes a page. */
	public static Tag nfcA(byte[] id, byte[] pages) {
		return tag(id, new int[] { TagTechnology.NFC_A }, new Bundle[] { nfcAExtras(0x00, 0x44) }, pages, null);
	}

	/** An ISO 15693 tag; blocks holds its memory from block 0, four bytes a block. */
	public static Tag nfcV(byte[] id, byte[] blocks) {
		Bundle extras = new Bundle();
		extras.putByte("respflags", (byte) 0);
		extras.putByte("dsfid", (byte) 0);
		return tag(id, new int[] { TagTechnology.NFC_V }, new Bundle[] { extras }, blocks, null);
	}

	/** A Mifare Classic 1K card; blocks holds its 64 blocks of 16 bytes, sector trailers with their keys. */
	public static Tag mifareClassic(byte[] id, byte[] blocks) {
		return tag(id, new int[] { TagTechnology.NFC_A, TagTechnology.MIFARE_CLASSIC },
				new Bundle[] { nfcAExtras(0x08, 0x04), new Bundle() }, blocks, null);
	}

	/** An ISO 14443-4 card answering APDUs; dfs maps each DF name to its files. */
	public static Tag isoDep(byte[] id, Map<String, Df> dfs) {
		Bundle extras = new Bundle();
		extras.putByteArray("histbytes", new byte[0]);
		return tag(id, new int[] { TagTechnology.NFC_A, TagTechnology.ISO_DEP },
				new Bundle[] { nfcAExtras(0x20, 0x04), extras }, null, dfs);
	}

	/** A FeliCa card, answering nothing. */
	public static Tag nfcF(byte[] id) {
		Bundle extras = new Bundle();
		extras.putByteArray("pmm", new byte[8]);
		extras.putByteArray("systemcode", new byte[] { (byte) 0x88, (byte) 0xB4 });
		return tag(id, new int[] { TagTechnology.NFC_F }, new Bundle[] { extras }, null, null);
	}

	private static Bundle nfcAExtras(int sak, int atqa) {
		Bundle extras = new Bundle();
		extras.putShort("sak", (short) sak);
		extras.putByteArray("atqa", new byte[] { (byte) atqa, 0 });
		return extras;
	}

	private static Tag tag(byte[] id, int[] techs, Bundle[] extras, byte[] memory, Map<String, Df> dfs) {
		return new Tag(id, techs, extras, 1, 1L, new SimulatedTag(id, techs, memory, dfs));
	}

	private boolean has(int tech) {
		for (int t : techs) {
			if (t == tech) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int connect(int handle, int tech) {
		if (!has(tech)) {
			return -21; // ErrorCodes.ERROR_NOT_SUPPORTED
		}
		connected = tech;
		return reconnect(handle);
	}

	/** A field reset: authentication and the selected DF are lost. */
	@Override
	public int reconnect(int handle) {
		authenticated = -1;
		current = null;
		return 0;
	}

	@Override
	public TransceiveResult transceive(int handle, byte[] data, boolean raw) {
		byte[] reply;
		if (connected == TagTechnology.ISO_DEP) {
			reply = apdu(data);
		} else if (connected == TagTechnology.NFC_V) {
			reply = readSingleBlock(data);
		} else if (has(TagTechnology.MIFARE_CLASSIC)) {
			reply = classic(data);
		} else if (memory != null && data.length == 2 && data[0] == 0x30) {
			reply = readPages(data[1] & 0xFF);
		} else {
			reply = null; // no answer: the reader reports a failed transceive
		}
		return new TransceiveResult(reply == null ? TransceiveResult.RESULT_FAILURE : TransceiveResult.RESULT_SUCCESS, reply);
	}

	/** READ: four pages from the given one, rolling over at the end of memory. */
	private byte[] readPages(int page) {
		int pages = memory.length / 4;
		if (page >= pages) {
			return null;
		}
		byte[] out = new byte[16];
		for (int i = 0; i < 16; i++) {
			out[i] = memory[(page * 4 + i) % memory.length];
		}
		return out;
	}

	/** Addressed READ SINGLE BLOCK: response flags, then the block; an error response past the end. */
	private byte[] readSingleBlock(byte[] c) {
		// Only the addressed form with flags 22 is accepted. A real ISO 15693 tag also answers the
		// unaddressed form (02 20 block), which gets no answer here.
		if (c.length != 11 || c[0] != 0x22 || c[1] != 0x20 || !Arrays.equals(Arrays.copyOfRange(c, 2, 10), id)) {
			return null;
		}
		int block = c[10] & 0xFF;
		if (block * 4 >= memory.length) {
			return new byte[] { 0x01, 0x10 };
		}
		byte[] out = new byte[5];
		System.arraycopy(memory, block * 4, out, 1, 4);
		return out;
	}

	private byte[] classic(byte[] c) {
		int block = c.length > 1 ? c[1] & 0xFF : 0;
		int sector = block / 4;
		if ((c[0] == 0x60 || c[0] == 0x61) && c.length == 12 && block < 64) {
			int key = (sector * 4 + 3) * 16 + (c[0] == 0x60 ? 0 : 10);
			boolean uid = Arrays.equals(Arrays.copyOfRange(c, 2, 6), Arrays.copyOfRange(id, id.length - 4, id.length));
			boolean ok = uid && Arrays.equals(Arrays.copyOfRange(c, 6, 12), Arrays.copyOfRange(memory, key, key + 6));
			authenticated = ok ? sector : -1;
			return ok ? new byte[0] : null;
		}
		if (c[0] == 0x30 && c.length == 2 && block < 64 && sector == authenticated) {
			byte[] out = Arrays.copyOfRange(memory, block * 16, block * 16 + 16);
			if (block % 4 == 3) {
				Arrays.fill(out, 0, 6, (byte) 0); // key A never reads back
			}
			return out;
		}
		return null;
	}

	private byte[] apdu(byte[] c) {
		if (c.length < 4) {
			return sw(0x6700);
		}
		int cla = c[0] & 0xFF;
		int ins = c[1] & 0xFF;
		if (cla == 0 && ins == 0xA4 && c[2] == 4 && c.length >= 5) {
			String name = new String(c, 5, c[4] & 0xFF, StandardCharsets.US_ASCII);
			Df df = dfs.get(name);
			if (df == null) {
				return sw(0x6A82);
			}
			current = df;
			byte[] n = name.getBytes(StandardCharsets.US_ASCII);
			byte[] fci = new byte[n.length + 4];
			fci[0] = 0x6F;
			fci[1] = (byte) (n.length + 2);
			fci[2] = (byte) 0x84;
			fci[3] = (byte) n.length;
			System.arraycopy(n, 0, fci, 4, n.length);
			return ok(fci);
		}
		if (current == null) {
			return sw(0x6985);
		}
		// The offset in P2 and the length Le are ignored, so the whole file comes back. An ISO
		// 7816 card instead reads Le bytes starting at offset P2.
		if (cla == 0 && ins == 0xB0 && (c[2] & 0x80) != 0) {
			byte[] file = current.binaries.get(c[2] & 0x1F);
			return file == null ? sw(0x6A82) : ok(file);
		}
		if (cla == 0 && ins == 0xB2) {
			List<byte[]> file = current.records.get((c[3] & 0xFF) >> 3);
			int n = c[2] & 0xFF;
			if ((c[3] & 7) != 4) {
				return sw(0x6A86); // only "record number in P1"
			}
			if (file == null) {
				return sw(0x6A82);
			}
			return n < 1 || n > file.size() ? sw(0x6A83) : ok(file.get(n - 1));
		}
		// P1 and P2 are not checked, so one balance answers every GET BALANCE. A PBOC card uses P2
		// to tell the e-purse (02) from the e-deposit (01).
		if (cla == 0x80 && ins == 0x5C && current.balance != null) {
			int b = current.balance;
			return ok(new byte[] { (byte) (b >> 24), (byte) (b >> 16), (byte) (b >> 8), (byte) b });
		}
		return sw(0x6D00);
	}

	private static byte[] ok(byte[] data) {
		byte[] out = Arrays.copyOf(data, data.length + 2);
		out[data.length] = (byte) 0x90;
		return out;
	}

	private static byte[] sw(int sw) {
		return new byte[] { (byte) (sw >> 8), (byte) sw };
	}

	@Override
	public int[] getTechList(int handle) {
		return techs;
	}

	@Override
	public boolean isNdef(int handle) {
		return false;
	}

	@Override
	public boolean isPresent(int handle) {
		return true;
	}

	@Override
	public NdefMessage ndefRead(int handle) {
		return null;
	}

	@Override
	public int ndefWrite(int handle, NdefMessage msg) {
		return -1;
	}

	@Override
	public int ndefMakeReadOnly(int handle) {
		return -1;
	}

	@Override
	public boolean ndefIsWritable(int handle) {
		return false;
	}

	@Override
	public int formatNdef(int handle, byte[] key) {
		return -1;
	}

	@Override
	public Tag rediscover(int handle) {
		return null;
	}

	@Override
	public int setTimeout(int technology, int timeout) {
		return 0;
	}

	@Override
	public int getTimeout(int technology) {
		return 0;
	}

	@Override
	public void resetTimeouts() {
	}

	@Override
	public boolean canMakeReadOnly(int ndefType) {
		return false;
	}

	@Override
	public int getMaxTransceiveLength(int technology) {
		return 253;
	}

	@Override
	public boolean getExtendedLengthApdusSupported() {
		return false;
	}

	@Override
	public boolean isTagUpToDate(long cookie) {
		return true;
	}
}
