/*
 * Backs a list of saved products in which each item is a JSONObject holding a "product_id" and a
 * nested "product" object. getView inflates a row, or reuses a recycled one, and keeps its child
 * views in a ProductItemHolder stored as the view's tag. It fills the row with the product name,
 * company name and cover image. It also gives the row's container a CollectionClickListener
 * carrying the id and the parent's context. updateItems swaps the list and calls
 * notifyDataSetChanged; setItems alone does not redraw.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionAdapter extends BaseAdapter {
	/**收藏产品列表Adapter构造函数
	 * @param list 收藏数组对象
	 */
	public CollectionAdapter(ArrayList list) {
		// Covers are cached under AppConstants.logoDir, set here before any getView call can
		// request an image.
		imageLoader.setCacheDir(AppConstants.logoDir);
		
		setItems(list);
	}

	/**
	 * Keeps the caller's list by reference, so later changes to it appear on the next redraw. A
	 * null list becomes an empty one, so getCount returns 0.
	 */
	public void setItems(ArrayList list) {
		if (list != null) {
			this.items = list;
		} else {
			this.items = new ArrayList();
		}
	}
	/**
	 * 更新产品列表，立即更新数据源并刷新产品列表
	 * @param list 更新收藏数组
	 */
	public void updateItems(ArrayList list) {
		setItems(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int position) {
		return position;
	}

	/**重写BaseAdapter函数
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ProductItemHolder holder = null;
		View view = null;
		
		// A null convertView means there is no recycled row, so the layout is inflated and its
		// child views found once. Otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_collection_layout,
					null);
			holder = new ProductItemHolder(this);
			
			holder.image = (ImageView) view.findViewById(R.id.iv_photo);
			holder.container = (LinearLayout) view.findViewById(R.id.rl);
			holder.title = (TextView) view.findViewById(R.id.tv_com);
			holder.subtitle = (TextView) view.findViewById(R.id.tv_add);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ProductItemHolder) view.getTag();
		}
		
		try {
			// The id comes from the outer item, while name, company and cover come from the nested
			// "product" object. A JSONException from any of these reads skips the rest, so a
			// recycled row keeps the previous item's text and click listener.
			JSONObject product = ((JSONObject) items.get(position)).getJSONObject("product");
			
			String title = product.getString("product_name");
			int id = ((JSONObject) items.get(position)).getInt("product_id"); 
			String subtitle = product.getString("company_name");
			String image = JsonUtil.optString(product, "cover");
			Context context = parent.getContext();
			holder.container.setOnClickListener(new CollectionClickListener(this, context, id));
			// Images are loaded only for "http" URLs; otherwise the previous row's picture is
			// cleared.
			if(!"".equals(image) && image.startsWith("http")) {
				imageLoader.displayImage(image, holder.image);
			} else {
				holder.image.setImageDrawable(null);
			}
			holder.title.setText(title);
			holder.subtitle.setText(subtitle);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return view;
	}

	private ArrayList items;
	private ImageLoader imageLoader = new ImageLoader();
}
