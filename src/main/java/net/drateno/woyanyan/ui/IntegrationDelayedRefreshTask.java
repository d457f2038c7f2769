/*
 * Runnable that ends the pull-to-refresh animation on the comment screen's list;
 * IntegrationMessageHandler posts it one second after each reply.
 */
package net.drateno.woyanyan.ui;

class IntegrationDelayedRefreshTask implements Runnable {
	final IntegrationMessageHandler handler;

	IntegrationDelayedRefreshTask(IntegrationMessageHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.integrationComment.listView.onRefreshComplete();
	}
}
