package net.drateno.woyanyan.ui;

import android.view.Gravity;
import android.view.View;

/**
 * Shows the news detail popup at the bottom of pageView with zero offsets, the same as
 * ShowPopupClickListener; popupWindow must not be null.
 */
class ShowPopupClickListenerAlt implements View.OnClickListener {
    final NewsDetailActivity activity;

    ShowPopupClickListenerAlt(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.showAtLocation(activity.pageView, Gravity.BOTTOM, 0, 0);
    }
}
