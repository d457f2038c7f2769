/*
 * Reloads the cover list on the MainActivity whenever the attached view is clicked, whichever view
 * that is.
 */
package net.drateno.woyanyan.wp8;

import android.view.View;

class MainActivityButtonListener implements View.OnClickListener{
    final MainActivity activity;
    MainActivityButtonListener(MainActivity act){
        this.activity = act;
    }
    @Override
    public void onClick(View v) {
        activity.loadCoverList();
    }
}
