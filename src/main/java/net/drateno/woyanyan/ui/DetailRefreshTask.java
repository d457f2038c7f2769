package net.drateno.woyanyan.ui;

/**
 * 刷新
 */
class DetailRefreshTask implements Runnable
{
	final SeriesDetail	activity;

	DetailRefreshTask(final SeriesDetail activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// Runs listView.onRefreshComplete() whenever this task is posted.
		activity.listView.onRefreshComplete();
	}
}
