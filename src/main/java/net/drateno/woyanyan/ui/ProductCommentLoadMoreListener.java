/*
 * Footer button handler on the comment screen; each click asks the activity to fetch the next
 * comment page.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class ProductCommentLoadMoreListener implements View.OnClickListener {
    final ProductComment activity;

    ProductCommentLoadMoreListener(ProductComment activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.loadComments();
		
	}
}
