package net.drateno.woyanyan.c;

public class ScanCounter {

	public String key;

	public int total;

	public int hits;

	public int misses;
}
