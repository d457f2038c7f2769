package net.drateno.woyanyan.ui;

/**
 * 绑定数据
 */
class DeferredBindTask implements Runnable
{
	final SeriesDetail	activity;

	DeferredBindTask(final SeriesDetail activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// Hands the adapter the items list current at run time, not the list present when
		// the task was built.
		activity.adapter.updateList(activity.items);
	}
}
