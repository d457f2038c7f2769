package net.drateno.woyanyan.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Pager adapter over ready-made Views; each page object is the View itself.
 */
public class BannerPagerAdapter extends PagerAdapter {
	/**image banner数组的Adapter构造函数
	 * @param list 新的item ArrayList
	 */
	public BannerPagerAdapter(ArrayList list) {
		super();
		if (list != null) {
			this.items = list;
		} else {
			this.items = new ArrayList();
		}
	}
	
	/**
	 * @return 页面数量
	 */
	public int getCount() {
		return items.size();
	}

	/**将对应位置的页面加入viewpager
	 * @param view viewpager布局
	 * @return 加入的页面view
	 */
	public Object instantiateItem(View view, int position) {
		// Adds the stored view to the pager; the same view instance is reused each time the page
		// is instantiated.
		View page = (View) items.get(position);
		((ViewPager) view).addView(page);
		
		return page;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {}

	public void startUpdate(View container) {}

	/**从viewpager中移除页面
	 * @param view object所在的viewpager
	 * @param position object在viewpager中的位置
	 * @param object 需要被移除的object
	 */
	public void destroyItem(View view, int position, Object object) {
		// Removes the view by position, so the list must not change while pages are shown.
		View page = (View) items.get(position);
		((ViewPager) view).removeView(page);
	}

	/**判断view和object是否对应
	 * @param view 页面布局
	 * @param object 页面对象
	 * @return view和object是否相等
	 */
	public boolean isViewFromObject(View view, Object object) {
		// Identity check works because instantiateItem returns the page View itself.
		return (view == object);
	}

	/**
	 * @return 不保存状态，返回null
	 */
	public Parcelable saveState() {
		return null;
	}

	public void finishUpdate(View container) {}

/**
 * 页面View列表
 */
	private ArrayList items;
}
