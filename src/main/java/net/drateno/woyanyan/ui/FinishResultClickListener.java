/*
 * Closes ProductDetailNew with the backward transition, first setting a result when needed.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.view.View;

import net.drateno.woyanyan.R;

class FinishResultClickListener implements View.OnClickListener {
	final ProductDetailNew detailNew;
	
	FinishResultClickListener(ProductDetailNew detailNew) {
		this.detailNew = detailNew;
	}

	@Override
	public void onClick(View v) {
		// RESULT_OK is set only when the screen came from the collection and the item is no longer
		// collected; otherwise the result stays at the Activity default.
		if ( detailNew.fromCollection && ! detailNew.collected ) {
			detailNew.setResult(Activity.RESULT_OK);
		}
		detailNew.finish();
        detailNew.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

}
