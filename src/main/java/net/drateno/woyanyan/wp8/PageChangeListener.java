/*
 * Implements the ViewPager page-change callbacks with empty bodies, so attaching it to a pager
 * changes nothing about selection, scrolling or scroll-state handling.
 */
package net.drateno.woyanyan.wp8;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener{
    final MainNew2Activity activity;
    PageChangeListener(MainNew2Activity activity){
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
