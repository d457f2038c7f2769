/*
 * Opens the news detail screen for the tapped row, passing the item's id as the extra.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsListItemClickListener implements AdapterView.OnItemClickListener {
    final NewsListActivity activity;

    NewsListItemClickListener(NewsListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		try {
			Intent intent = new Intent(activity, NewsDetailActivity.class);
			// Position 1 maps to newsList index 0. A bad index or a missing id is caught and only
			// logged, and no screen opens.
			intent.putExtra("id", ((org.json.JSONObject) activity.newsList.get(position-1)).getInt("id"));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
