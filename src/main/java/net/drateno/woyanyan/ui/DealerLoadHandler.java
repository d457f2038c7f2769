/*
 * Handles the dealer-list reply from ApiClient and hides the loading indicator first. On success
 * it writes the paging state (hasNextPage, page, clearOnLoad) to the activity, parses each entry
 * and its contacts into ProductInfo, and passes the list to activity.showBusinessCenters. On
 * failure it empties the business container, adds a red error line, then calls showNoData.
 */
package net.drateno.woyanyan.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.c.ProductInfo;
import net.drateno.woyanyan.c.ProductItem;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class DealerLoadHandler extends Handler {
	final DealerActivity activity;

	DealerLoadHandler(DealerActivity dealerActivity) {
		activity = dealerActivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		activity.hideLoading();
		if(message.what == ApiClient.MSG_SUCCESS) {
			try {
				JSONObject result = new JSONObject((String)message.obj);
				activity.hasNextPage = result.getBoolean("hasNext");
				// DealerNextPageListener asks for page + 1.
				activity.page = result.getInt("page");
				// clearOnLoad is true on the first page or when count is at most 1. For example,
				// page 3 with count 5 gives false, and page 1 gives true.
				activity.clearOnLoad = (result.getInt("count") <= 1 || activity.page <= 1 ? true : false);
				JSONArray data = result.getJSONArray("data");
				// pendingItems is replaced only after hasNext, page and count parse. A
				// JSONException before that point leaves the previous list, and that list is shown
				// again.
				activity.pendingItems = new ArrayList<>();
				int i = 0;
				while(i < data.length()) {
					JSONObject itemObject = data.getJSONObject(i);
					ProductInfo info = new ProductInfo();
					info.address = itemObject.getString("address");
					// A literal "null" string for area or province is stored as an empty string.
					info.area = ("null".equals(itemObject.getString("area")) ? "" : itemObject.getString("area"));
					info.province = ("null".equals(itemObject.getString("province_name")) ? "" : itemObject.getString("province_name"));
					info.phone = itemObject.getString("phone");
					info.zipcode = itemObject.getString("zipcode");
					JSONArray contacts = itemObject.getJSONArray("contactList");
					info.contactList = new ArrayList<>();
					int j = 0;
					while(j < contacts.length()) {
						ProductItem item = new ProductItem(info);
						JSONObject contactObject = contacts.getJSONObject(j);
						// Each contact's name goes into value, mobile into extra and position into
						// label. These are the fields DealerDialListener shows and dials.
						item.value = contactObject.getString("name");
						item.extra = contactObject.getString("mobile");
						item.label = contactObject.getString("position");
						info.contactList.add(item);
						++j;
					}

					activity.pendingItems.add(info);
					++i;
				}
			} catch(JSONException e) {
				e.printStackTrace();
			}

			activity.showBusinessCenters(activity.pendingItems);
		} else {
			if(activity.businessContainer.getChildCount() > 0) {
				activity.businessContainer.removeAllViews();
			}

			TextView errorView = new TextView(activity);
			errorView.setText("获取数据失败");
			errorView.setTextColor(Color.RED);
			errorView.setTextSize(14);
			errorView.setGravity(Gravity.CENTER);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.topMargin = JsonUtil.dipToPx(activity, 5f);
			activity.businessContainer.addView(errorView, params);
			activity.showNoData();
		}
	}
}
