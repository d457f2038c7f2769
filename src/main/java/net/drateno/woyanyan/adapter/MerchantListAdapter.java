/*
 * Lays merchants out two per row: list item i goes to row i/2, in the left slot when i is even and
 * the right slot when i is odd. getView fills both slots from ProductTag objects, loading logos
 * through an ImageLoader cached in AppConstants.merchantDir. It attaches MerchantClickListener to
 * the left slot and MerchantSecondClickListener to the right. The stored context is read by those
 * listeners to start the next screen.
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
import net.drateno.woyanyan.c.ProductTag;
import net.drateno.woyanyan.util.ImageLoader;

/**
 * 厂商列表的Adapter
 */
public class MerchantListAdapter extends BaseAdapter {
	/**
	 * 厂商列表的Adapter构造函数
	 * @param list 厂商数据源
	 */
	public MerchantListAdapter(Context context, ArrayList list){
		// The context is package-visible because both click listeners read it.
		this.context = context;
		setItems(list);
		imageLoader = new ImageLoader();
		imageLoader.setCacheDir(AppConstants.merchantDir);
	}
	
	private void setItems(ArrayList list){
		if(list != null){
			items = list;
		}else{
			items = new ArrayList();
		}
	}
	
	public void updateItems(ArrayList list){
		setItems(list);
		notifyDataSetChanged();
	}
	
	/*
	 * 列表行数，每行两个厂商
	 */
	public int getCount() {
		// Rounds up: 5 merchants give (5+1)/2 = 3 rows, the last with only a left slot, and 0
		// merchants give 0 rows.
		return (items.size() + 1) / 2;
	}

	/*
	 * 列表中第i个ProductTag数据
	 */
	public Object getItem(int i) {
		// Indexes the flat merchant list, not the row. getItem(1) is the second merchant, while
		// row 1 shows the third and fourth.
		return items.get(i);
	}

	/*
	 * 列表中第i个位置的id
	 */
	public long getItemId(int i) {
		return i;
	}
	
	/**
	 * @param position	列表中的位置
	 * @param convertView 可复用的View
	 * @param parent	上级View
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		MerchantHolder holder = null;
		View view = null;
		
		if (convertView == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.merchant_item_new, null);
			holder = new MerchantHolder(this);
			
			holder.leftLayout = (LinearLayout) view.findViewById(R.id.ll1);
			holder.rightLayout = (LinearLayout) view.findViewById(R.id.ll2);
			holder.leftImage = (ImageView) view.findViewById(R.id.image1);
			holder.rightImage = (ImageView) view.findViewById(R.id.image2);
			holder.leftName = (TextView) view.findViewById(R.id.name1);
			holder.rightName = (TextView) view.findViewById(R.id.name2);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MerchantHolder) view.getTag();
		}
		
		// Row p shows merchants 2p and 2p+1; for example, row 2 shows items 4 and 5.
		ProductTag merchant = (ProductTag) items.get(position*2);
		holder.leftLayout.setOnClickListener(new MerchantClickListener(this, parent, merchant));
		imageLoader.displayImage(merchant.logo, holder.leftImage);
		holder.leftName.setText(merchant.name);
		
		// The right slot is filled only when index 2p+1 exists. With 5 items, row 2 would need
		// index 5, so its right slot is hidden with GONE. Visibility is set in both branches
		// because a recycled row keeps its previous state.
		if(items.size() > (position * 2 + 1)){
			holder.rightLayout.setVisibility(View.VISIBLE);
			merchant = (ProductTag) items.get(position*2+1);
			holder.rightLayout.setOnClickListener(new MerchantSecondClickListener(this, parent, merchant));
			imageLoader.displayImage(merchant.logo, holder.rightImage);
			holder.rightName.setText(merchant.name);
		}else{
			holder.rightLayout.setVisibility(View.GONE);
		}
		
		return view;
	}

	private ArrayList items;
	Context context;
	
	private ImageLoader imageLoader;
}
