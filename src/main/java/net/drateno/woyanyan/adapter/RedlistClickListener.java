/*
 * Opens Main315DetailActivity for one red list entry, passing a URL built from the entry's integer
 * id as the "url" extra, and starts it from the list view's context.
 */
package net.drateno.woyanyan.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import net.drateno.woyanyan.ui.Main315DetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

class RedlistClickListener implements View.OnClickListener {
    private final JSONObject item;
    private final ViewGroup parent;


    RedlistClickListener(JSONObject item, ViewGroup parent) {
        this.item = item;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
	    try {
	        // A missing or non-integer id throws JSONException, which is logged, and no activity
	        // starts.
	        String url = "http://v.app.example/315/redlist/" + item.getInt("id");
	        parent.getContext().startActivity(new Intent(parent.getContext(), Main315DetailActivity.class).putExtra("url", url));
	    } catch (JSONException e) {
			e.printStackTrace();
		}
    }
}
