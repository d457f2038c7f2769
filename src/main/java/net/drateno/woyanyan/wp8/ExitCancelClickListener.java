/*
 * Click handler that backs out of the exit screen: it reports RESULT_CANCELED to the caller and
 * finishes the activity, with no enter animation and layout_up2 as the exit animation.
 */
package net.drateno.woyanyan.wp8;

import android.app.Activity;
import android.view.View;

import net.drateno.woyanyan.R;

class ExitCancelClickListener
  implements View.OnClickListener
{
  final ExitActivity exitActivity;

  ExitCancelClickListener(ExitActivity exitActivity)
  {
    this.exitActivity = exitActivity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.exitActivity.setResult(Activity.RESULT_CANCELED);
    this.exitActivity.finish();
    this.exitActivity.overridePendingTransition(0, R.anim.layout_up2);
  }
}
