/*
 * Lists past code lookups as rows built from CodeRecord objects, reusing recycled views through
 * CodeHistoryViewHolder. Rows of kind ProductCodeDao.KIND_CARD show a tracking number with the
 * matching express company's logo and name. That company comes from a list cached on
 * ZhApplication, which DealerStore loads the first time it is needed. Other rows show only the
 * barcode. Every row also shows the lookup time and, when flagged, a demo badge. updateList swaps
 * the backing list and refreshes the view.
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
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.b.ProductCodeDao;
import net.drateno.woyanyan.c.CodeRecord;
import net.drateno.woyanyan.c.ExpressCompany;
import net.drateno.woyanyan.util.DealerStore;

public class CodeHistoryAdapter extends BaseAdapter {

    /**
     * A raw list of CodeRecord objects. getView casts each element, so an element of any other
     * type throws ClassCastException.
     */
    private ArrayList list;

    public CodeHistoryAdapter(ArrayList list) {
        setList(list);
    }

    @SuppressWarnings("unchecked")
    private void setList(ArrayList list) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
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
        // Ids are positions, so they change whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CodeHistoryViewHolder holder;

        // Views are inflated only when there is no recycled row. The holder is stored as the tag
        // so later binds skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.code_query_history_item,
                    null);
            holder = new CodeHistoryViewHolder(this);
            holder.photo = (ImageView) convertView.findViewById(R.id.photo);
            holder.data = (TextView) convertView.findViewById(R.id.data);
            holder.company = (TextView) convertView.findViewById(R.id.company);
            holder.time = (TextView) convertView.findViewById(R.id.time);

            convertView.setTag(holder);
        } else {
            holder = (CodeHistoryViewHolder) convertView.getTag();
        }

        CodeRecord item = (CodeRecord) list.get(position);
        if (item.type == ProductCodeDao.KIND_CARD) {
            holder.company.setVisibility(View.VISIBLE);
            holder.photo.setVisibility(View.VISIBLE);
            holder.data.setText("快递单号：" + item.data);
            // The company list is loaded once into a static field, so later rows reuse it.
            if (ZhApplication.expressCompanies == null) {
                ZhApplication.expressCompanies = DealerStore.loadAll(parent
                        .getContext());
            }
            // With no match, the photo and company stay empty instead of the recycled row's values.
            holder.photo.setImageDrawable(null);
            holder.company.setText("");
            // A linear scan for the first company whose key equals the record's company. The break
            // keeps the first match if keys repeat, and each company's key must be non-null.
            for (int i = 0; i < ZhApplication.expressCompanies.size(); i++) {
                if (((ExpressCompany) ZhApplication.expressCompanies.get(i)).key
                        .equals(item.company)) {
                    holder.photo
                            .setImageResource(((ExpressCompany) ZhApplication.expressCompanies.get(i)).photoResId);
                    holder.company.setText("快递公司："
                            + ((ExpressCompany) ZhApplication.expressCompanies.get(i)).name);
                    break;
                }
            }

        } else {
            holder.company.setVisibility(View.GONE);
            holder.data.setText("条码号：" + item.data);
            holder.photo.setVisibility(View.GONE);
        }

        // The demo badge is looked up on each bind rather than held in the holder. It is hidden
        // again for non-demo rows because the view may be recycled.
        boolean demo = item.demo;
        if (demo) {
            ImageView ivDemo = (ImageView) convertView.findViewById(R.id.iv_demo);
            ivDemo.setVisibility(View.VISIBLE);
            ivDemo.setImageResource(R.drawable.demo);
        } else {
            convertView.findViewById(R.id.iv_demo).setVisibility(View.GONE);
        }

        // time is epoch milliseconds. For example, 0 would format as the epoch in the device
        // time zone.
        holder.time.setText("查询时间：" + AppConstants.slashDateTimeFormat.format(new Date(item.time)));
        return convertView;
    }
}
