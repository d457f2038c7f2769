/*
 * Lists products from a JSONArray and groups consecutive rows under series headers. A row shows
 * its "series_name" header only where the name differs from the row above. Each row also shows the
 * product name, company and cover, loaded by an ImageLoader cached in AppConstants.productDir. Its
 * container gets a SeriesClickListener that opens the product's detail page. Products of one
 * series must be adjacent in the array, or the same header appears again at each run.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.AppUtils;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesAdapter extends BaseAdapter {
	/**系列产品列表Adapter的构造函数
	 * @param list JSONArray数据表
	 */
	public SeriesAdapter(JSONArray list) {
		setItems(list);
		imageLoader = new ImageLoader();
		imageLoader.setCacheDir(AppConstants.productDir);
	}

	/**
	 * A null array becomes an empty JSONArray, so getCount returns 0.
	 */
	private void setItems(JSONArray list) {
		if (list != null) {
			items = list;
		} else {
			items = new JSONArray();
		}
	}

	/**更新系列产品列表
	 * 立即更新数据源并刷新列表
	 * @param list 更新数据数组
	 */
	public void updateItems(JSONArray list) {
		setItems(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.length();
	}

	/**
	 * Returns null when index i is out of range or not a JSONObject, because the JSONException is
	 * printed and not rethrown.
	 */
	public Object getItem(int i) {
		JSONObject object = null;

		try {
			object = items.getJSONObject(i);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return object;
	}

	public long getItemId(int i) {
		return i;
	}

	/**重写BaseAdapter函数
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		SeriesHolder holder = null;
		View view = null;

		if (convertView == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.series_list_item_new, null);
			holder = new SeriesHolder(this);

			// The container is kept as a plain View because only its click listener is set.
			holder.container = view.findViewById(R.id.rl);
			holder.name = (TextView) view.findViewById(R.id.name);
			holder.seriesTitle = (TextView) view
					.findViewById(R.id.series_title);
			holder.companyName = (TextView) view.findViewById(R.id.company_name);
			holder.image = (ImageView) view.findViewById(R.id.image);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (SeriesHolder) view.getTag();
		}

		try {
			// getJSONObject throws when the element is not an object. The exception is ignored, so
			// the row keeps whatever was already set on it.
			JSONObject product = items.getJSONObject(position);

			String seriesName = JsonUtil.optString(product, "series_name");
			holder.seriesTitle.setText(seriesName);
			// The first row shows its header unless the name is "无".
			if (position == 0) {
				if (!"无".equals(seriesName)) {
					// Visibility is set in both branches because a recycled row keeps the header
					// state of the item it last showed.
					holder.seriesTitle.setVisibility(View.VISIBLE);
				} else {
					holder.seriesTitle.setVisibility(View.GONE);
				}
			} else {
				// Later rows compare with the previous item's series_name; for names A, A, B,
				// headers show on rows 0 and 2 only. On these rows an empty name never shows a
				// header, whereas row 0 hides only "无".
				JSONObject preProduct = items.getJSONObject(position - 1);
				String preSeriesName = JsonUtil.optString(preProduct, "series_name");
				if (!seriesName.equals(preSeriesName)
						&& !"".equals(seriesName)) {
					holder.seriesTitle.setVisibility(View.VISIBLE);
				} else {
					holder.seriesTitle.setVisibility(View.GONE);
				}
			}

			String name = JsonUtil.optString(product, "product_name");
			String companyName = JsonUtil.optString(product, "company_name");
			String image = JsonUtil.optString(product, "cover");

			holder.name.setText(name);
			holder.companyName.setText(companyName);
			// An empty cover clears the recycled view's picture.
			if (!JsonUtil.isEmpty(image)) {
				imageLoader.displayImage(image, holder.image);
			} else {
				holder.image.setImageDrawable(null);
			}

			Context context = parent.getContext();

			// The listener holds this row's JSONObject, so each bind attaches a new listener tied
			// to the current item.
			holder.container.setOnClickListener(new SeriesClickListener(this, product, context));
		} catch (JSONException e) {
		}

		return view;
	}

	private JSONArray items;

	private ImageLoader imageLoader;
}
