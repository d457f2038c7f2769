/*
 * On tap, reads "product_id" from the bound product JSON and starts ProductDetailNew with it as
 * the "product_id" extra. It adds the right-in, left-out transition when the context is an
 * Activity.
 */
package net.drateno.woyanyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ui.ProductDetailNew;

import org.json.JSONException;
import org.json.JSONObject;

class SeriesClickListener implements OnClickListener {

	SeriesClickListener(SeriesAdapter adapter, JSONObject product,
			Context context) {
		this.adapter = adapter;
		this.product = product;
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		try {
			// The id is read at click time, not bind time. A missing or non-numeric id is printed,
			// and no screen opens.
			int id = product.getInt("product_id");
			context.startActivity(new Intent(context, ProductDetailNew.class)
					.putExtra("product_id", id));
			// The instanceof check lets a non-Activity context still start the screen, only
			// without the custom animation.
			if (context instanceof Activity) {
				((Activity) context).overridePendingTransition(R.anim.right_in,
						R.anim.left_out);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	final SeriesAdapter adapter;

	private final JSONObject product;
	
	private final Context context;
}
