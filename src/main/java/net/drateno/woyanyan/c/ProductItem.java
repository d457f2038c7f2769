/*
 * Label and value holder tied at construction to its owning ProductInfo.
 */
package net.drateno.woyanyan.c;

public class ProductItem {
	final ProductInfo product;
	public String label;
	public String value;
	public String extra;

	public ProductItem(ProductInfo product) {
		this.product = product;
	}
}
