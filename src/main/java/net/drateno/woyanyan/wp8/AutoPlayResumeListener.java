/*
 * Restarts auto-play by posting the activity's autoPlayRunnable once, after interval milliseconds.
 * Each call queues another post, so repeated calls without a removal stack up.
 */
package net.drateno.woyanyan.wp8;

import net.drateno.woyanyan.view.SimpleCallback;

class AutoPlayResumeListener implements SimpleCallback{
    final MainNew2Activity activity;
    AutoPlayResumeListener(MainNew2Activity activity){
        this.activity = activity;
    }
    @Override
    public void onCall() {
        activity.handler.postDelayed(activity.autoPlayRunnable, activity.interval);
    }
}
