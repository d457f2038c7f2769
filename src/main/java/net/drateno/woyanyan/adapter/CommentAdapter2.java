/*
 * Shows the user's comments as rows built from JSONObject items: the comment text, a link line
 * naming the product, and the creation time. Each bind gives the row's container a
 * CommentClickListener that opens all comments for that product. Views are recycled through
 * CommentViewHolder, and updateList replaces the list and refreshes.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentAdapter2 extends BaseAdapter {

    private ArrayList list;

    public CommentAdapter2(ArrayList list) {
        setList(list);
    }

    @SuppressWarnings("unchecked")
    public void setList(ArrayList list) {
        // Null becomes an empty list, so getCount returns 0. This method does not notify;
        // updateList does.
        if (list != null) {
            this.list = list;
        } else {
            this.list = new ArrayList();
        }
    }

    @SuppressWarnings("unchecked")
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

        CommentViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.me_comment_layout, null);
            holder = new CommentViewHolder(this);
            holder.content = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.product = (TextView) convertView.findViewById(R.id.tv_product);
            holder.time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll);
            convertView.setTag(holder);
        } else {
            holder = (CommentViewHolder) convertView.getTag();
        }

        // If the product object or create_time is missing, binding stops at that point. Fields
        // already set keep their new text, and on a recycled row the rest keep the earlier item's
        // values.
        try {
            JSONObject jsonObject = (JSONObject) list.get(position);
            String content = JsonUtil.getString(jsonObject, "content");
            holder.content.setText(content);

            JSONObject product = jsonObject.getJSONObject("product");
            String productName = JsonUtil.getString(product, "product_name");
            holder.product.setText("查看所有“" + productName + "”的评论" + " >");
            // create_time is read as epoch milliseconds and formatted in the device's time zone.
            holder.time.setText(AppConstants.dashDateTimeFormat.format(new Date(jsonObject.getLong("create_time"))));

            Context context = parent.getContext();
            // A new listener is attached on every bind, so a recycled container opens the product
            // of the item now shown.
            holder.container.setOnClickListener(new CommentClickListener(this, jsonObject, context));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }

}
