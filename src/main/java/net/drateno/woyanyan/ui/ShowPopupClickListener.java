/*
 * Shows the news detail screen's popup at the bottom of the page view with no offset; popupWindow
 * must already exist.
 */
package net.drateno.woyanyan.ui;

import android.view.Gravity;
import android.view.View;

class ShowPopupClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    ShowPopupClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.showAtLocation(activity.pageView, Gravity.BOTTOM, 0, 0);
    }
}
