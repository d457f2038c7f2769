/*
 * Ends the news detail pull-to-refresh animation if it is still running; NewsDetailHandler posts
 * it one second after each response.
 */
package net.drateno.woyanyan.ui;

class NewsDetailStopRefreshRunnable implements Runnable {
    final NewsDetailHandler handler;

    NewsDetailStopRefreshRunnable(NewsDetailHandler handler) {
        this.handler = handler;
    }

	@Override
	public void run() {
		if(handler.activity.pullRefreshList.isRefreshing()){
			handler.activity.pullRefreshList.onRefreshComplete();
		}
		
	}
}
