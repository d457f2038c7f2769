/*
 * Runnable run after the pull-to-refresh delay that asks the series detail activity to load its
 * next page.
 */
package net.drateno.woyanyan.ui;

/**
 * 下刷完成
 */
class RefreshDoneTask implements Runnable
{
	final RefreshListener	refreshListener;

	RefreshDoneTask(final RefreshListener refreshListener)
	{
		this.refreshListener = refreshListener;
	}

	@Override
	public void run()
	{
		refreshListener.activity.loadNextPage();
	}
}
