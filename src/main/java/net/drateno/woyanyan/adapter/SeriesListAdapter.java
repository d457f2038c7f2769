/*
 * Shows series items as rows with a name, a company name and a logo loaded through an ImageLoader
 * cached in the product directory. Each bind attaches a SeriesItemClickListener for the current
 * item to the row's container. Views are recycled through SeriesViewHolder, and updateList
 * replaces the list and refreshes.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.AppUtils;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SeriesListAdapter extends BaseAdapter {

    /**
     * Elements must be JSONObjects, because getView casts each one.
     */
    private ArrayList list;
	private ImageLoader imageLoader;

	public SeriesListAdapter(ArrayList list) {
		setList(list);
		imageLoader = new ImageLoader();
		imageLoader.setCacheDir(AppConstants.productDir);
	}

	private void setList(ArrayList list) {
		if (list != null) {
			this.list = list;
		} else {
			this.list = new ArrayList();
		}
	}

	public void updateList(ArrayList list) {
		setList(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SeriesViewHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.series_list_item, null);

			holder = new SeriesViewHolder(this);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.companyName = (TextView) convertView.findViewById(R.id.company_name);
			holder.logo = (ImageView) convertView.findViewById(R.id.image);

			// The container is kept as a plain View, since only its click listener is set.
			holder.container = convertView.findViewById(R.id.rl);


			convertView.setTag(holder);
		} else {
			holder = (SeriesViewHolder) convertView.getTag();
		}

		// If binding throws JSONException, the row is returned as far as it got, and nothing is
		// logged.
		try {
			JSONObject item = (JSONObject) list.get(position);

			String name = JsonUtil.getString(item, "name");
			String companyName = JsonUtil.getString(item, "company_name");
			String cover = JsonUtil.getString(item, "cover");

			holder.name.setText(name);
			holder.companyName.setText(companyName);

			// An empty cover clears the recycled logo of the previous item's image.
			if (!JsonUtil.isEmpty(cover)) {
				imageLoader.displayImage(cover, holder.logo);
			} else {
				holder.logo.setImageDrawable(null);
			}

			Context context = parent.getContext();
			// Replacing the listener on each bind keeps a recycled row from opening the earlier
			// item.
			holder.container.setOnClickListener(new SeriesItemClickListener(this, item, context));

		} catch (JSONException e) {
		}
		return convertView;
	}
}
