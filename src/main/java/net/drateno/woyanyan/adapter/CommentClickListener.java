/*
 * Opens the comment list for the product of one comment item, reading product_id from the item
 * only when the row is tapped.
 */
package net.drateno.woyanyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ui.ProductComment;

import org.json.JSONException;
import org.json.JSONObject;

class CommentClickListener implements View.OnClickListener {
    final CommentAdapter2 adapter;

    private final JSONObject item;
    private final Context context;

    CommentClickListener(CommentAdapter2 adapter, JSONObject item, Context context) {
        this.adapter = adapter;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        try {
            // A missing or non-integer product_id throws JSONException, which is logged, and no
            // screen opens.
            int productId = item.getInt("product_id");
            Intent intent = new Intent(context, ProductComment.class).putExtra("product_id", productId);
            context.startActivity(intent);
            // The slide transition is applied only when the context is an Activity. Any other
            // context still starts the screen.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
