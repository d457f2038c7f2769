/*
 * Turns a tapped contact row into an outside ACTION_VIEW or ACTION_SENDTO intent, chosen by the
 * action string given at construction. The view's tag holds the data: a JSON object for "add" and
 * "email", a bare phone number for "tel", and a full URI for "website" and "com_name". Any other
 * action does nothing.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

class ContactClickListener implements View.OnClickListener {
	final ProductDetail detail;
	private final String action;
	
	ContactClickListener(ProductDetail owner, String action) {
		this.detail = owner;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		try {
		// Any failure here, such as a non-String tag, bad JSON, a missing key or no app to handle
		// the intent, is caught below and only logged.
		String value = (String)v.getTag();
		if ( "add".equals(action) ) {
			StringBuilder sb = new StringBuilder();
			sb.append("geo:");
			JSONObject o = new JSONObject(value);
			// Builds "geo:latitude,longitude" with latitude first, e.g. tag
			// {"longitude":"116.4","latitude":"39.9"} gives "geo:39.9,116.4".
			sb.append(o.getString("latitude") + ",")
				.append(o.getString("longitude"));
			Uri uri = Uri.parse(sb.toString());
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			detail.startActivity(intent);
		} else if ( "email".equals(action) ) {
			JSONObject o = new JSONObject(value);
			String email = o.getString("email");
			Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(new StringBuilder("mailto:").append(email).toString()));
			detail.startActivity(intent);
		} else if ( "tel".equals(action) ) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder("tel:").append(value).toString()));
			detail.startActivity(intent);
		} else if ( "website".equals(action) || "com_name".equals(action) ) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
			detail.startActivity(intent);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
