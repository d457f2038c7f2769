/*
 * Plain holder of string fields plus a list of ProductItem entries.
 */
package net.drateno.woyanyan.c;

import java.util.ArrayList;

public class ProductInfo {
	public String province;
	public String area;
	public String address;
	public ArrayList<ProductItem> contactList;
	public String phone;
	public String zipcode;
}
