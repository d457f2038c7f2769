/*
 * Lists scan history entries that are stored as JSON strings, parsing each one on every bind.
 * Entries tagged with the json_hash marker show the raw scanned data, the scan time and a default
 * QR image. Other entries show a verified product's name, the verification time and a cover image
 * loaded through an ImageLoader. They also show a result badge that reads genuine unless the entry
 * is marked demo. Rows reuse views through ScanViewHolder, and updateList swaps the list and
 * refreshes.
 */
package net.drateno.woyanyan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanListAdapter extends BaseAdapter {

    /**
     * Each element must be a String holding a JSON object, because getView casts it and parses it.
     */
    private ArrayList list;
    private ImageLoader imageLoader;

    public ScanListAdapter(ArrayList list) {
        setList(list);
        imageLoader = new ImageLoader();
        imageLoader.setCacheDir(AppConstants.productDir);
    }

    @SuppressWarnings("unchecked")
    private void setList(ArrayList list) {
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

        ScanViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.scan_list_item,
                    null);
            holder = new ScanViewHolder(this);
            holder.resultIcon = (ImageView) convertView.findViewById(R.id.validateResultView);
            holder.productName = (TextView) convertView.findViewById(R.id.product_name);
            holder.companyName = (TextView) convertView.findViewById(R.id.company_name);
            holder.validTime = (TextView) convertView.findViewById(R.id.valid_time);
            holder.photo = (ImageView) convertView.findViewById(R.id.img_product);
            convertView.setTag(holder);
        } else {
            holder = (ScanViewHolder) convertView.getTag();
        }

        try {
            // A string that is not valid JSON throws JSONException, so that row keeps whatever a
            // recycled view last showed.
            JSONObject jsonObject = new JSONObject((String) list.get(position));
            // records marked with this hash hold raw scanned text instead of a verified product
            if (jsonObject.has("json_hash")
                    && jsonObject.getInt("json_hash") == "json".hashCode()) {
                // The marker is compared with "json".hashCode(), so whoever writes an entry must
                // store exactly that int under json_hash.
                String data = JsonUtil.getString(jsonObject, "data");
                // verify_time is required in both branches and is read as epoch milliseconds.
                // getLong throws if it is missing.
                long verifyTime = jsonObject.getLong("verify_time");

                holder.productName.setText(data);
                holder.productName.setVisibility(View.VISIBLE);
                holder.validTime.setText("扫描时间："
                        + AppConstants.dashDateTimeFormat.format(new Date(verifyTime)));
                // The fields used only by product rows are hidden or reset here, because a
                // recycled view may have shown a product.
                holder.companyName.setVisibility(View.GONE);
                holder.photo.setImageResource(R.drawable.qr_code_default);
                holder.resultIcon.setVisibility(View.GONE);

            } else {
                String name = JsonUtil.getString(jsonObject, "name");
                String companyName = JsonUtil.getString(jsonObject, "company_name");
                String cover = JsonUtil.getString(jsonObject, "cover");
                long verifyTime = jsonObject.getLong("verify_time");

                holder.productName.setText(name);
                holder.companyName.setText(companyName);
                holder.validTime.setText("验证时间："
                        + AppConstants.dashDateTimeFormat.format(new Date(verifyTime)));

                JsonUtil.isEmpty(companyName);
                holder.companyName.setVisibility(View.GONE);
                // A blank name hides the product name and any other name shows it again, since
                // the row may be recycled.
                if (JsonUtil.isEmpty(name)) {
                    holder.productName.setVisibility(View.GONE);
                } else {
                    holder.productName.setVisibility(View.VISIBLE);
                }
                // Requires the cover to be non-null. A non-http cover clears the previous image.
                if (cover.startsWith("http")) {
                    imageLoader.displayImage(cover, holder.photo);
                } else {
                    holder.photo.setImageDrawable(null);
                }

                // The genuine badge is set first and is replaced by the demo badge only when demo
                // is present and true. A non-boolean demo value throws after the genuine badge is
                // already shown.
                holder.resultIcon.setVisibility(View.VISIBLE);
                holder.resultIcon
                        .setImageResource(R.drawable.genuine);
                if (jsonObject.has("demo") && jsonObject.getBoolean("demo")) {
                    holder.resultIcon.setVisibility(View.VISIBLE);
                    holder.resultIcon
                            .setImageResource(R.drawable.demo);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
