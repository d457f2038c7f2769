/*
 * Shows a fixed "ViewPager onClick" toast for a long duration on any click; the clicked view
 * itself is ignored.
 */
package net.drateno.woyanyan.wp8;

import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class PagerClickListener implements View.OnClickListener {
    final MainNew2Activity activity;
    PagerClickListener(MainNew2Activity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ToastUtils.showTextToast(activity, "ViewPager onClick", Toast.LENGTH_LONG);
    }
}
