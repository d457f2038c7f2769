/*
 * Click handler that confirms the exit after a 200 ms delay. It posts an ExitConfirmTask on a new
 * ExitHandler, which uses the looper of the thread that handles the click.
 */
package net.drateno.woyanyan.wp8;

import android.view.View;

class ExitClickListener
  implements View.OnClickListener
{
  final ExitActivity exitActivity;

  ExitClickListener(ExitActivity exitActivity)
  {
    this.exitActivity = exitActivity;
  }
  
  @Override
  public void onClick(View v)
  {
    new ExitHandler(this).postDelayed(new ExitConfirmTask(this), 200L);
  }
}
