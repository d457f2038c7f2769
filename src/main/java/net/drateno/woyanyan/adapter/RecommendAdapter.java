/*
 * Binds a JSONArray of recommended products to rows showing the name, an optional price, a cover
 * image, a buy button and a tappable container. Cover images go through an ImageLoader cached in
 * the product directory. Each bind attaches a BuyClickListener with the row's buy_addr. For
 * positive product ids it also attaches a ProductDetailClickListener that opens the detail screen.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecommendAdapter extends BaseAdapter {

    /**
     * The constructor must get a non-null array. setData ignores null, and getCount reads the
     * length from this field.
     */
    private JSONArray data;
    private ImageLoader imageLoader;

    public RecommendAdapter(JSONArray data) {
        setData(data);
        imageLoader = new ImageLoader();
        imageLoader.setCacheDir(AppConstants.productDir);
    }

    /**
     * setData does not call notifyDataSetChanged, so callers must refresh the list themselves
     * after replacing the data.
     */
    public void setData(JSONArray data) {
        if (data != null) {
            this.data = data;
        }
    }

    @Override
    public int getCount() {
        return data.length();
    }

    @Override
    public Object getItem(int position) {
        // An out-of-range position or a non-object element is logged, and the method returns null.
        JSONObject obj = null;
        try {
            obj = data.getJSONObject(position);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RecommendViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.product_detail_recommend_cell, null);
            holder = new RecommendViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.iv_image);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.buyButton = (Button) convertView.findViewById(R.id.btn_buy);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll);

            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }

        try {

            // The row view was inflated from the parent's context, so the listeners get that same
            // context.
            Context context = convertView.getContext();
            JSONObject item = data.getJSONObject(position);

            String productName = JsonUtil.getString(item, "product_name");
            holder.name.setText(productName);

            // An empty price hides the price text instead of leaving a blank line. Any other value
            // makes the text visible again on a recycled row.
            String price = JsonUtil.getString(item, "price");
            if (!"".equals(price)) {
                holder.price.setVisibility(View.VISIBLE);
                holder.price.setText(price);
            } else {
                holder.price.setVisibility(View.GONE);
            }

            String image = JsonUtil.getString(item, "cover");

            // When the cover is empty, the icon is cleared, so a recycled row does not show the
            // previous product's image.
            if (!"".equals(image)) {
                imageLoader.displayImage(image, holder.icon);
            } else {
                holder.icon.setImageDrawable(null);
            }

            String url = JsonUtil.getString(item, "buy_addr");
            // Every bind replaces the buy listener, so the button always carries the current row's
            // address. An empty address leads to the toast.
            holder.buyButton.setOnClickListener(new BuyClickListener(this, url, context));

            int productId = JsonUtil.getInt(item, "product_id");
            // The container opens the detail only for positive ids. A recycled row with id 0 drops
            // the earlier row's listener.
            if (productId > 0) {
                holder.container.setOnClickListener(new ProductDetailClickListener(this, context, productId));
            } else {
                holder.container.setOnClickListener(null);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
