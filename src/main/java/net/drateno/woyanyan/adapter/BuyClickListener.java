/*
 * Opens a product's purchase address in an external viewer when a buy button is tapped, with a
 * slide transition, or shows a short toast saying purchase is not supported. RecommendAdapter
 * creates one of these for each bound row, passing that row's address and a context that onClick
 * casts to Activity.
 */
package net.drateno.woyanyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ToastUtils;

class BuyClickListener implements View.OnClickListener {

    final RecommendAdapter adapter;
    private final String url;
    private final Context context;

    BuyClickListener(RecommendAdapter adapter, String url, Context context) {
        this.adapter = adapter;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A null url takes the toast branch. The check is a prefix match, so "https" addresses
        // also open.
        if (url != null && url.startsWith("http")) {
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                ((Activity) context).startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } catch (Exception e) {
            }
        } else {
            ToastUtils.showTextToast(context, "此产品暂不支持购买", Toast.LENGTH_SHORT);
        }
    }
}
