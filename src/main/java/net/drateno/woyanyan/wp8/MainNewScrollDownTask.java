package net.drateno.woyanyan.wp8;

class MainNewScrollDownTask
  implements Runnable
{
  final MainNewActivity activity;

  MainNewScrollDownTask(MainNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // 130 is FOCUS_DOWN: scrolls to the bottom.
    this.activity.scrollView.fullScroll(130);
  }
}
