/*
 * Holds only a reference to its query result screen; it stores nothing else.
 */
package net.drateno.woyanyan.ui;

class ProductQueryResultHolder {
	final ProductQueryResult owner;

	ProductQueryResultHolder(ProductQueryResult productQueryResult)
	{
		owner = productQueryResult;
	}
}
