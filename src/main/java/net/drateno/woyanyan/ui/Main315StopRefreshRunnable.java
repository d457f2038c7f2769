/*
 * Delayed task posted by the list load handler. It ends the pull-to-refresh state of the first
 * list for type 1, and of the second list for any other type.
 */
package net.drateno.woyanyan.ui;

class Main315StopRefreshRunnable implements Runnable {

	final Main315ListLoadHandler handler;

	private final int listType;

	Main315StopRefreshRunnable(Main315ListLoadHandler handler, int type) {
		this.handler = handler;
		listType = type;
	}

	@Override
	public void run() {
		if (listType == 1) {
			handler.activity.whiteListView.onRefreshComplete();
		} else {
			handler.activity.blackListView.onRefreshComplete();
		}
	}
}
