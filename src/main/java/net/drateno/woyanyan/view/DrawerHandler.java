package net.drateno.woyanyan.view;

import android.os.Handler;
import android.os.Message;

/**
 * 多面抽屉的更新事件
 * 
 */
class DrawerHandler extends Handler {
  final MultiDirectionSlidingDrawer drawer;

  DrawerHandler(MultiDirectionSlidingDrawer d) {
    super();
    drawer = d;
  }

  @Override
  public void handleMessage(Message m) {
    // Only message 1000 triggers a drawer animation step; all other messages are ignored.
    switch (m.what) {
    case 1000:
      drawer.doAnimation();
      break;
    default:
      break;
    }
  }
}
