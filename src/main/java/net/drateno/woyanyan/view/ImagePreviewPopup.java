/*
 * Focusable popup that shows the given images in a swipeable ViewPager and wraps its content
 * height. The constructor must build the views first: initViews creates viewPager, which
 * setupAdapter and setupListeners then use, and contentView, which becomes the popup's content.
 * ImagePageChangeListener reports page changes through the handler, and setCurrentPage lets the
 * caller jump to a page.
 */
package net.drateno.woyanyan.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.util.JsonUtil;

/**
 * 图片预览框
 *
 */
public class ImagePreviewPopup extends PopupWindow {

	private Context context;
	private LayoutInflater inflater;
    private View contentView;
    private ViewPager viewPager;
    private BannerPagerAdapter adapter;
    private ArrayList images = new ArrayList();
    Handler handler;

	public ImagePreviewPopup(Context context, ArrayList images, Handler handler) {
		super(context);
		this.context = context;
		// The caller's list replaces the field's initial empty list and is handed to the adapter.
		this.images = images;
        this.handler = handler;

		setAnimationStyle(R.style.popwindow_top_bottom_in_out);
        initViews();
        setupAdapter();
        setupListeners();
 		super.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setContentView(contentView);
		super.setWidth(LayoutParams.MATCH_PARENT);
		super.setHeight(LayoutParams.WRAP_CONTENT);
		super.setFocusable(true);
	}

    private void initViews() {
        this.inflater = LayoutInflater.from(context);
        contentView=inflater.inflate(R.layout.image_show, null);
        viewPager = (ViewPager) contentView.findViewById(R.id.vp_view_pager);
        viewPager.setPageMargin(JsonUtil.dipToPx(context, 10));
    }

    private void setupListeners() {
        // 添加图页改变事件
        ImagePageChangeListener pageChangeListener = new ImagePageChangeListener(this);
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void setupAdapter() {
        adapter = new BannerPagerAdapter(images);
        viewPager.setAdapter(adapter);
    }

    public void setCurrentPage(int page) {
        // Out-of-range pages are ignored. With 3 images, only pages 0 to 2 move the pager, and
        // with no images every page is ignored.
        if(page < 0 || page>=viewPager.getAdapter().getCount()) return;
        viewPager.setCurrentItem(page);
    }
}
