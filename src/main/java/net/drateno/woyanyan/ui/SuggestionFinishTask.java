/*
 * Closes the suggestion screen, reached through the response handler's owner, with the
 * left_in/right_out animation.
 */
package net.drateno.woyanyan.ui;

import net.drateno.woyanyan.R;

class SuggestionFinishTask implements Runnable
{
	final SuggestionResponseHandler	handler;

	SuggestionFinishTask(final SuggestionResponseHandler handler)
	{
		this.handler = handler;
	}

	public void run()
	{
		handler.owner.suggestion.finish();
		handler.owner.suggestion.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
