/*
 * Serializable bag of public settings fields with defaults. Most strings start empty, while items,
 * table and token start null.
 */
package net.drateno.woyanyan.c;

import java.io.Serializable;
import java.util.List;

public class AppSettings implements Serializable {
	public int count = 0;
	public String text = "";
	public String label = "";
	public int level = 0;
	public boolean enabled = true;
	public int mode = 1;
	public int version = 1;
	public String title = "";
	public String subtitle = "";
	public String footer = "";
	public String hint = "";
	public String message = "";
	public String extra = "";
	public boolean visible = false;
	public String link = "";
	public String imageUrl = "";
	public String appName = "";
	public int status = 0;
	public int errorCode = 0;
	public List items = null;
	public Object[][] table = null;

	public String token = null;

	/**
	 * Equality looks only at text and treats two nulls as equal, so instances that differ in every
	 * other field still compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		AppSettings other = (AppSettings) obj;
		if (text == null) {
			if (other.text != null)
				return false;
		} else if (!text.equals(other.text))
			return false;
		return true;
	}

}
