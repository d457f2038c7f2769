/*
 * Holds one series row's container, name, company, header and cover views for reuse from the row's
 * tag.
 */
package net.drateno.woyanyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SeriesHolder {
	SeriesHolder(SeriesAdapter adapter) {
		this.adapter = adapter;
	}

	final SeriesAdapter adapter;

	View container;

	TextView name;
	TextView companyName;
	TextView seriesTitle;
	
	ImageView image;
}
