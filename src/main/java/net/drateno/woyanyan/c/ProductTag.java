package net.drateno.woyanyan.c;

public class ProductTag {

	public String company;
	public String address;
	public String phone;
	public String serial;
	public String batch;
}
