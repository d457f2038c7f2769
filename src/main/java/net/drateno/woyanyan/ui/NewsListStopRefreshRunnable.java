/*
 * Ends the news list's pull-to-refresh animation if it is still running; NewsListHandler posts it
 * one second after each response.
 */
package net.drateno.woyanyan.ui;

class NewsListStopRefreshRunnable implements Runnable {
    final NewsListHandler handler;

    NewsListStopRefreshRunnable(NewsListHandler handler) {
        this.handler = handler;
    }

	@Override
	public void run() {
		if(handler.activity.refreshList.isRefreshing()){
			handler.activity.refreshList.onRefreshComplete();
		}
		
	}
}
