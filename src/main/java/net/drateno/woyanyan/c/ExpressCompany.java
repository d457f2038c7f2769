/*
 * Plain holder for one company, with fields matching the express_company columns that
 * ExpressCompanyDao reads and writes.
 */
package net.drateno.woyanyan.c;

public class ExpressCompany {
	public String key;
	public String name;
	public String photoPath;
	public String photoUrl;
	public boolean normalUse;
	public int photoResId;
}
