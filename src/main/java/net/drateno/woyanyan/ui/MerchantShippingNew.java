/*
 * Shows five tab layouts above a ViewPager of five fixed images, with a sliding indicator line
 * under the selected tab. onCreate first runs initViews, which collects the tab layouts. It then
 * runs createProgressDialog, which sizes the indicator from the tab count and fills the pager, and
 * then bindClickListeners. Finally it selects tab 0. Clicks and page changes go through changeTab
 * to selectTab, which moves the indicator and marks exactly one tab layout as selected.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;

public class MerchantShippingNew extends BaseActivity {

	// 底部标志的宽度
	private int tabWidth;
	// 左右margin的宽度
	private int indicatorMargin;

	private ArrayList tabLayouts = new ArrayList();
	private ArrayList pageImages = new ArrayList();

	ViewPager viewPager;
	private BannerPagerAdapter imageAdapter;

	private View indicatorView; // 按钮底下的一条线段
	private int selectedIndex = 0;

	/**
	 * The animation runs from the old tab's offset to the new one, so with tabWidth 204, going
	 * from tab 1 to tab 3 moves the line from 204 to 612 px. setFillAfter keeps the line there
	 * because the view's layout position never changes. That is also why selectedIndex must be
	 * updated only after the animation is built.
	 */
	private void selectTab(int i) {

		TranslateAnimation animation = new TranslateAnimation(selectedIndex
				* tabWidth, i * tabWidth, 0, 0);
		animation.setFillAfter(true);
		animation.setDuration(300);
		indicatorView.startAnimation(animation);
		selectedIndex = i;

		for (int index = 0; index < tabLayouts.size(); index++) {
			((LinearLayout) tabLayouts.get(index)).setSelected((i == index));
		}
	}

	// 供点击和翻页监听器切换标签
	static void changeTab(MerchantShippingNew activity, int index) {
		activity.selectTab(index);
	}

	@Override
	protected void initViews() {
		super.initViews();
		viewPager = (ViewPager) findViewById(R.id.vp_view_pager);
		indicatorView = findViewById(R.id.indicate_view);
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_1));
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_2));
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_3));
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_4));
		tabLayouts.add((LinearLayout) findViewById(R.id.ll_5));

	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();

		int screenWidth = this.getResources().getDisplayMetrics().widthPixels; // 屏幕宽度(像素)

		// 一个item宽度
		indicatorMargin =  (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 20,
				getResources().getDisplayMetrics());
		// This depends on initViews having filled tabLayouts first, because an empty list divides
		// by zero. Example: a 1080 px screen at density 3 gives a 60 px margin and (1080 - 60) / 5
		// = 204 px per tab.
		tabWidth = (screenWidth-indicatorMargin) / tabLayouts.size();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicatorView
				.getLayoutParams();
		// Continuing the example, the line is 204 - 30 = 174 px wide and starts 15 px in from the
		// left.
		params.width = tabWidth-indicatorMargin/2;
		params.leftMargin = indicatorMargin / 4;

		indicatorView.setLayoutParams(params);

		ImageView image1 = new ImageView(this);
		image1.setImageResource(R.drawable.back);
		pageImages.add(image1);
		ImageView image2 = new ImageView(this);
		image2.setImageResource(R.drawable.home_back);
		pageImages.add(image2);
		ImageView image3 = new ImageView(this);
		image3.setImageResource(R.drawable.yuefengwuliu);
		pageImages.add(image3);
		ImageView image4 = new ImageView(this);
		image4.setImageResource(R.drawable.shunfeng);
		pageImages.add(image4);
		ImageView image5 = new ImageView(this);
		image5.setImageResource(R.drawable.datianwuliu);
		pageImages.add(image5);
		// There are five pages, the same count as the tabs, so a page index can be passed straight
		// to changeTab as a tab index.
		imageAdapter = new BannerPagerAdapter(pageImages);

		viewPager.setAdapter(imageAdapter);
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();

		ShippingLayoutClickListener listener = new ShippingLayoutClickListener(
				this);
		for (Iterator it = tabLayouts.iterator(); it.hasNext();) {

			((LinearLayout) it.next()).setOnClickListener(listener);
		}

		viewPager
				.setOnPageChangeListener(new MerchantShippingPageListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.merchant_shipping_new);

		initViews();
		createProgressDialog();
		bindClickListeners();
		// 初始化
		selectTab(0);

		setTitleText("商家推荐");
	}

}
