/*
 * Closes the news detail screen's popup if it exists and is showing, so a tap with no popup open
 * does nothing.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    PopupDismissClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.popupWindow != null && activity.popupWindow.isShowing())
            activity.popupWindow.dismiss();
    }
}
