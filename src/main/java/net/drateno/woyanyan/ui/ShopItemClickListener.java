/*
 * Item click handler on the main screen that opens MainShop with the clicked banner's "url" taken
 * from the banners array at that position.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;

class ShopItemClickListener implements AdapterView.OnItemClickListener {

	final Main main;
	ShopItemClickListener(Main main) {
		this.main = main;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(main, MainShop.class);
		try {
			intent.putExtra("url", main.banners.getJSONObject(position).getString("url"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		main.startActivity(intent);
	}
}
