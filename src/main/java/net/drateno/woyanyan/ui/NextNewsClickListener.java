/*
 * Moves the news detail screen to the next article by setting newsId and reloading, or shows a
 * toast when there is none.
 */
package net.drateno.woyanyan.ui;

import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class NextNewsClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    NextNewsClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An id of 0 means there is no next article.
        if (activity.nextNewsId != 0) {
            activity.newsId = activity.nextNewsId;
            activity.loadDetailPage();
        } else {
            ToastUtils.showTextToast(activity, "没有下一条了...", Toast.LENGTH_SHORT);
        }
    }

}
