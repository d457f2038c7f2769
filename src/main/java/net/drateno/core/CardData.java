/*
 * Holds bytes from readData; lastSector is filled only for Mifare Classic cards.
 */
package net.drateno.core;

public class CardData {

	public byte[] dataBlocks;
	public byte[] lastSector;
}
