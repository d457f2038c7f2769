/*
 * Closes a product detail screen with a slide-out animation. It first sets RESULT_OK, but only
 * when the screen was opened from the collection and the item is no longer collected.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.view.View;

import net.drateno.woyanyan.R;

class BackClickListener implements View.OnClickListener {
    final ProductDetail activity;

    BackClickListener(ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.fromCollection && !activity.collected)
            activity.setResult(Activity.RESULT_OK);
        activity.finish();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

}
