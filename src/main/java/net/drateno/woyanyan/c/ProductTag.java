/*
 * Plain holder of five public string fields, all starting null.
 */
package net.drateno.woyanyan.c;

public class ProductTag {

	public String address;
	public String logo;
	public String webSite;
	public String id;
	public String name;
}
