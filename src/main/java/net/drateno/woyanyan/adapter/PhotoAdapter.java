/*
 * Shows a list of Bitmaps as thumbnails. Each bind passes the bitmap at that position to
 * BitmapUtils.fitBitmap with a square box of thumbSize pixels and puts the result straight into
 * the row view. The root view of the gallery_item layout must therefore be an ImageView.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.image.BitmapUtils;
import net.drateno.woyanyan.util.JsonUtil;

/**
 * 相册图片缩略图适配器
 */
public class PhotoAdapter extends BaseAdapter {

	/**
	 * Side length in pixels used for both width and height of each thumbnail, from
	 * JsonUtil.dipToPx(context, 160) at construction.
	 */
	private int thumbSize;
	
	private ArrayList bitmaps;
	
	public PhotoAdapter(Context context, ArrayList bitmaps) {
		setBitmaps(bitmaps);
		thumbSize = JsonUtil.dipToPx(context, 160.0F);
	}

	/**
	 * 设置列表数据
	 */
	public void setBitmaps(ArrayList bitmaps) {
		if (bitmaps != null) {
			this.bitmaps = bitmaps;
		} else {
			this.bitmaps = new ArrayList();
		}
	}

	/**
	 * 更新数据
	 */
	public void updateBitmaps(ArrayList bitmaps) {
		setBitmaps(bitmaps);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return bitmaps.size();
	}

	@Override
	public Object getItem(int position) {
		return bitmaps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// No holder is kept because the root view is the ImageView itself; both branches rescale
		// the bitmap on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_item, null);
			((ImageView)convertView).setImageBitmap(BitmapUtils.fitBitmap((Bitmap) bitmaps.get(position), thumbSize, thumbSize, true));
		} else {
			((ImageView)convertView).setImageBitmap(BitmapUtils.fitBitmap((Bitmap) bitmaps.get(position), thumbSize, thumbSize, true));
		}
		
		return convertView;
	}

}
