package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.ui.NewsDetailActivity;

/**
 * Calls drawer.close() before opening the detail screen for the page's Integer tag id.
 */
class NewsPageClickListener implements View.OnClickListener{
	final NewsPageHandler handler;
	NewsPageClickListener(NewsPageHandler handler){
		this.handler = handler;
	}
	@Override
	public void onClick(View v) {
		int newsId = ((Integer) v.getTag()).intValue();
		handler.activity.drawer.close();
		handler.activity.startActivity(new Intent(handler.activity, NewsDetailActivity.class).putExtra("id", newsId));
	}		
}
