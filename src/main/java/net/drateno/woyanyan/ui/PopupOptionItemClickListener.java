/*
 * Loads the news article chosen from the popup list, then closes the popup.
 */
package net.drateno.woyanyan.ui;

import android.view.View;
import android.widget.AdapterView;

import net.drateno.woyanyan.R;

class PopupOptionItemClickListener implements AdapterView.OnItemClickListener {
    final NewsDetailActivity activity;

    PopupOptionItemClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try{
			// The article id is read from the row view's tag under R.id.yes. If reading it throws,
			// the exception is logged and the current newsId is reloaded.
			activity.newsId = (Integer) view.getTag(R.id.yes);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		activity.loadDetailPage();
		activity.popupWindow.dismiss();
	}
}
