/*
 * On dismiss, cancels every pending post of the activity's autoPlayRunnable on its handler, which
 * stops the auto-play cycle until something posts it again.
 */
package net.drateno.woyanyan.wp8;

import net.drateno.woyanyan.view.DismissCallback;

class AutoPlayPauseListener implements DismissCallback {
    final MainNew2Activity activity;
    AutoPlayPauseListener(MainNew2Activity activity){
        this.activity = activity;
    }
    @Override
    public void onDismiss() {
        activity.handler.removeCallbacks(activity.autoPlayRunnable);
    }
}
