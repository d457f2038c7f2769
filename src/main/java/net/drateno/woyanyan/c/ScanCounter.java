/*
 * Plain holder of a string key and three public int fields.
 */
package net.drateno.woyanyan.c;

public class ScanCounter {

	public String key;

	public int total;

	public int id;

	public int misses;
}
