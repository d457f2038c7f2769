/*
 * Routes clicks on the function tiles. The clicked view's id is looked up in magnetIds, and the
 * same index in targetClasses names the Activity to start with a slide transition. A null entry
 * shows a not-yet-available toast instead.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ToastUtils;

class FunctionClickListener implements View.OnClickListener{
    final MainNew2Activity activity;
    FunctionClickListener(MainNew2Activity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The loop does not stop at a match, so an id listed twice starts one activity per
        // listing. targetClasses needs at least as many entries as magnetIds.
        for (int i = 0; i < MainNew2Activity.magnetIds.length; i++) {
            if (v.getId() == MainNew2Activity.magnetIds[i]) {
                if (activity.targetClasses[i] != null) {
                    Intent intent = new Intent(activity, activity.targetClasses[i]);
                    // Tiles 1 and 3 use the zxing SCAN action, with the Type extra set to
                    // "two-dimensional_code" or "barcode" respectively.
                    if(i == 1){
                        intent.putExtra("Type", "two-dimensional_code");
                        intent.setAction("com.google.zxing.client.android.SCAN");
                    }
                    else if(i == 3){
                        intent.putExtra("Type", "barcode");
                        intent.setAction("com.google.zxing.client.android.SCAN");
                    }
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.right_in,R.anim.left_out);
                } else {
                    ToastUtils.showTextToast(activity, "此功能暂未开放", Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
