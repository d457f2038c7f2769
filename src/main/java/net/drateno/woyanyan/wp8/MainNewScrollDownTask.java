package net.drateno.woyanyan.wp8;

class MainNewScrollDownTask
  implements Runnable
{
  final MainNewActivity activity;

  MainNewScrollDownTask(MainNewActivity paramMainNewActivity)
  {
    this.activity = paramMainNewActivity;
  }
  
  @Override
  public void run()
  {
    // 130 is FOCUS_DOWN: scrolls to the bottom.
    this.activity.scrollView.fullScroll(130);
  }
}
