/*
 * Names tag kinds; DrateNo assigns MifareClassic, NfcA, NfcV or Unknown.
 */
package net.drateno.core;

public enum TagType {
	MifareClassic,MifareUltralight, IsoDep, Unknown,NfcA,NfcV
}
