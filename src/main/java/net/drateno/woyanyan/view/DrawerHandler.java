/*
 * Handler that turns message 1000 into a drawer.doAnimation() call and ignores every other code.
 * The no-argument Handler constructor binds it to the creating thread's Looper.
 */
package net.drateno.woyanyan.view;

import android.os.Handler;
import android.os.Message;

/**
 * 多面抽屉的更新事件
 * 
 */
class DrawerHandler extends Handler {
  final MultiDirectionSlidingDrawer drawer;

  DrawerHandler(MultiDirectionSlidingDrawer drawer) {
    super();
    this.drawer = drawer;
  }

  @Override
  public void handleMessage(Message msg) {
    switch (msg.what) {
    case 1000:
      drawer.doAnimation();
      break;
    default:
      break;
    }
  }
}
