/*
 * Opens NewsDetailActivity for a banner page built by NewsListHandler, passing the view's Integer
 * tag as the id extra. It behaves the same as NewsListClickListener.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.ui.NewsDetailActivity;

class NewsListTapListener implements View.OnClickListener{
	final NewsListHandler handler;
	NewsListTapListener(NewsListHandler handler){
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		int newsId = ((Integer) v.getTag()).intValue();			
		handler.activity.startActivity(new Intent(handler.activity, NewsDetailActivity.class).putExtra("id", newsId));
	}		
}
