/*
 * Lists shipment codes. Each row shows either the verified number with a check icon, or the raw
 * code with a verify button. An item counts as verified when it has a non-empty num field. Tapping
 * verify hands the item's code, through ShipVerifyClickListener, to the MoreShipTest activity held
 * in the activity field.
 */
package net.drateno.woyanyan.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ShipListAdapter extends BaseAdapter {

    private ArrayList list;
    /**
     * This field is package-visible so ShipVerifyClickListener can reach it. It must be a
     * MoreShipTest for the verify tap to work.
     */
    Activity activity;

    public ShipListAdapter(ArrayList list, Activity activity) {
        this.activity = activity;
        setList(list);
    }

    @SuppressWarnings("unchecked")
    public void setList(ArrayList list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        ShipViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.more_ship_list_item, null);
            holder = new ShipViewHolder(this);
            holder.content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.verifyIcon = (ImageView) convertView.findViewById(R.id.iv_verify);
            holder.verifyButton = (Button) convertView.findViewById(R.id.btn_verify);
            convertView.setTag(holder);
        } else {
            holder = (ShipViewHolder) convertView.getTag();
        }

        try {
            final JSONObject item = (JSONObject) list.get(position);
            boolean alreadyVerified;
            // For example, an item whose num is "A1" counts as verified, while one whose num is ""
            // or that has no num does not.
            if (item.has("num") && !item.getString("num").equals("")) {
                alreadyVerified = true;
            } else {
                alreadyVerified = false;
            }
            holder.verifyButton.setVisibility(alreadyVerified ? View.GONE : View.VISIBLE);
            holder.verifyIcon.setVisibility(alreadyVerified ? View.VISIBLE : View.GONE);
            if (alreadyVerified) {
                holder.content.setText(item.getString("num"));
            } else {
                // Unverified items must have a code field. Without it, getString throws and the
                // row keeps its recycled text.
                holder.content.setText(item.getString("code"));
            }

            // The listener is set only for unverified rows. Verified rows hide the button, so a
            // listener left over from a recycled row cannot be tapped.
            if (!alreadyVerified) {
                holder.verifyButton.setOnClickListener(new ShipVerifyClickListener(this, item));
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
