package net.drateno.woyanyan.wp8;

import android.view.View;

class ExitClickListener
  implements View.OnClickListener
{
  final ExitActivity exitActivity;

  ExitClickListener(ExitActivity paramExitActivity)
  {
    this.exitActivity = paramExitActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Confirms after a 200 ms delay on a fresh handler.
    new ExitHandler(this).postDelayed(new ExitConfirmTask(this), 200L);
  }
}
