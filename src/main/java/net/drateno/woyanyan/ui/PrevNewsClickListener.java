/*
 * Moves the news detail screen to the previous article by setting newsId and reloading; a
 * prevNewsId of 0 means there is none, and a toast is shown instead.
 */
package net.drateno.woyanyan.ui;

import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class PrevNewsClickListener implements View.OnClickListener {
    final NewsDetailActivity activity;

    PrevNewsClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		if(activity.prevNewsId != 0){
			activity.newsId = activity.prevNewsId;
			activity.loadDetailPage();
		}else{
			ToastUtils.showTextToast(activity, "没有上一条了...", Toast.LENGTH_SHORT);
		}
		
	}
}
