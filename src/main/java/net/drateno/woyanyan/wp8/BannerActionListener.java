/*
 * Maps the banner's state callbacks to actions. Start opens the detail screen for the current
 * pager page's news id, while stop and reset call slideBanner with -1 and 1.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.ui.NewsDetailActivity;
import net.drateno.woyanyan.view.StateListener;

class BannerActionListener implements StateListener {
    final MainNew2Activity activity;
    BannerActionListener(MainNew2Activity activity){
        this.activity = activity;
    }
    @Override
    public void onStart() {
        // Falls back to id 1 when the current page has no view, or its tag is null or not an
        // Integer.
        int newsId = 1;
        try {
            View v = (View) activity.newsViews.get(activity.handlePager.getCurrentItem());
            newsId = ((Integer) (v.getTag())).intValue();
        } catch (Exception e) {
            e.printStackTrace();
        }                    
        activity.startActivity(new Intent(activity, NewsDetailActivity.class).putExtra("id", newsId));
    }

    @Override
    public void onStop() {
        activity.slideBanner(-1);
    }

    @Override
    public void onReset() {
        activity.slideBanner(1);        
    }		
}
