/*
 * Search button handler. Non-empty trimmed input starts a fresh search from page 1; empty input
 * leaves search mode and shows the normal first list again.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class Main315SearchClickListener implements View.OnClickListener {

	final Main315Activity activity;
	Main315SearchClickListener(Main315Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String text = activity.searchInput.getText().toString().trim();
		if (text != null && !text.equals("")) {
			activity.searching = true;
			activity.keyword = text;
			// Resetting the page and clearing searchItems before the load stops a new keyword's
			// results from being added after the old ones, since the load handler appends.
			activity.searchPage = 1;
			activity.searchItems.clear();
			activity.loadList(1, activity.searchPage, true, activity.keyword);
		} else {
			activity.searching = false;
			activity.redAdapter.updateItems(activity.redItems);
		}
	}
}
