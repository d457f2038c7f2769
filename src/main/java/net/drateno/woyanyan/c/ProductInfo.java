package net.drateno.woyanyan.c;

import java.util.ArrayList;

public class ProductInfo {
	public String tagId;
	public String tagInfo;
	public String name;
	public ArrayList<ProductItem> photoList;
	public String company;
	public String series;
}
