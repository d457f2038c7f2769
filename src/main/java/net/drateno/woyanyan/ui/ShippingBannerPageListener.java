/*
 * Drives a looping banner's dot indicator and its auto-scroll timer. Page positions can run past
 * the item count, so each is reduced modulo items.size() to a dot index. On selection, the two
 * neighbouring dots are reset, wrapping at both ends, and the current dot is highlighted. The
 * timer then restarts. Dragging pauses the timer, and going idle restarts it.
 */
package net.drateno.woyanyan.ui;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import net.drateno.woyanyan.R;

/**
 * ViewPager 页面变化监听器 - 管理圆点指示器和 Banner 自动滚动
 */
class ShippingBannerPageListener implements ViewPager.OnPageChangeListener {
    final MerchantShipping owner;

    ShippingBannerPageListener(MerchantShipping merchantShipping) {
        this.owner = merchantShipping;
    }

    @Override
    public void onPageSelected(int position) {
        // With 4 items, position 9 gives dot 1, so dots 0 and 2 are reset and dot 1 is marked.
        // Position 8 gives dot 0, so dots 3 and 1 are reset.
        int i = position % owner.items.size();

        // 前一个圆点设为未选中状态 (当前为第一个时取最后一个)
        if (i - 1 >= 0) {
            ((ImageView) owner.headerLayout.getChildAt(i - 1)).setImageResource(R.drawable.yuan1);
        } else if (i - 1 < 0) {
            ((ImageView) owner.headerLayout.getChildAt(owner.items.size() - 1)).setImageResource(R.drawable.yuan1);
        }

        // 后一个圆点设为未选中状态 (当前为最后一个时取第一个)
        if (i + 1 < owner.items.size()) {
            ((ImageView) owner.headerLayout.getChildAt(i + 1)).setImageResource(R.drawable.yuan1);
        } else if (i + 1 >= owner.items.size()) {
            ((ImageView) owner.headerLayout.getChildAt(0)).setImageResource(R.drawable.yuan1);
        }

        // 更新当前页的圆点为选中状态
        // Set after its neighbours are cleared: with one item they are this dot itself.
        ImageView circle = (ImageView) owner.headerLayout.getChildAt(i);
        circle.setImageResource(R.drawable.yuan2);

        // The raw position, not the dot index, is stored as currentIndex.
        owner.currentIndex = position;

        // 重置自动滚动计时器
        owner.scrollHandler.removeCallbacks(owner.scrollRunnable);
        owner.scrollHandler.postDelayed(owner.scrollRunnable, owner.delayMillis);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 不需要处理
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 当页面滚动停止(state == 0)时，重置计时器
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            owner.scrollHandler.removeCallbacks(owner.scrollRunnable);
            owner.scrollHandler.postDelayed(owner.scrollRunnable, owner.delayMillis);
        } else if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            // 滑动开始时，停止自动滚动
            owner.scrollHandler.removeCallbacks(owner.scrollRunnable);
        }
    }
}
