/*
 * Opens an outside app for one contact item on the series detail screen. The clicked view's tag
 * holds the data, and the contactType fixed at construction chooses how that data becomes a geo:,
 * mailto:, tel: or plain URI. The URI is then sent through an ACTION_VIEW or ACTION_SENDTO intent
 * started from the activity.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.json.JSONObject;

/**
 * 联系方式
 */
class ContactClickListener2 implements View.OnClickListener
{
	final SeriesDetail	activity;
	private final String	contactType;

	ContactClickListener2(final SeriesDetail activity, String contactType)
	{
		this.activity = activity;
		this.contactType = contactType;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			// For "add" and "email" the tag must be JSON object text; for "tel", "website" and
			// "com_name" it is used as raw text. Any other contactType does nothing.
			String tag = (String) view.getTag();
			if ("add".equals(contactType))
			{
				StringBuilder url = new StringBuilder();
				JSONObject obj = new JSONObject(tag);

				// Latitude comes before longitude here. For example, tag
				// {"longitude":"113.2","latitude":"23.1"} gives geo:23.1,113.2.
				url.append("geo:");
				url.append(obj.getString("latitude") + ",");
				url.append(obj.getString("longitude"));
				Uri uri = Uri.parse(url.toString());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);
			}
			else if ("email".equals(contactType))
			{
				JSONObject obj = new JSONObject(tag);
				String email = obj.getString("email");
				Intent data = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
				activity.startActivity(data);
			}
			else if ("tel".equals(contactType))
			{
				Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + tag));
				activity.startActivity(it);
			}
			else if ("website".equals(contactType) || "com_name".equals(contactType))
			{
				Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(tag));
				activity.startActivity(in);
			}
		}
		catch (Exception e)
		{
			// A tag that is not valid JSON, a missing key, or no app able to take the intent is
			// only logged, and the click then does nothing.
			e.printStackTrace();
		}
	}
}
