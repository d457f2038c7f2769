/*
 * Handles one list load reply on the handler's thread. It parses the JSON, stores the next page
 * number, sets the pull mode, appends the items to the matching list and refreshes that list's
 * adapter. Everything lives in Main315Activity's fields, which the refresh listeners and the
 * search click read when they request the next page.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

/**
 * Handles one list load. listType 1 is the first list and 2 the second; searching true means search
 * results, which go into searchItems.
 */
class Main315ListLoadHandler extends Handler {

	final Main315Activity activity;

	private final int listType;
	private final Boolean searching;

	Main315ListLoadHandler(Main315Activity activity, int type, Boolean searching) {
		this.activity = activity;
		listType = type;
		this.searching = searching;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.hideLoading();
		// The pull header is closed one second later whatever the reply was, through
		// Main315StopRefreshRunnable posted on a new Handler for this thread's looper.
		new Handler().postDelayed(new Main315StopRefreshRunnable(this, listType), 1000);
		// Any other message code only hides the loading indicator and closes the pull header.
		if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				// A reply without an "empty" key falls through to the generic no-data toast below.
				if (jsonObject != null && jsonObject.has("empty")) {
					boolean empty = jsonObject.getBoolean("empty");
					if (!empty) {
						if (jsonObject.getBoolean("hasNext")) {
							// Example: a reply with page 2 and hasNext true stores 3, so the next
							// pull fetches page 3; PULL_FROM_END lets the user pull at the bottom
							// of the list for it.
							int page = jsonObject.getInt("page");
							if (listType == 1) {
								if (searching) {
									activity.searchPage = page + 1;
								} else {
									activity.redPage =  page + 1;
								}
								activity.whiteListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
							} else {
								// The second list has no search mode, so only blackPage advances
								// here.
								activity.blackPage =  page + 1;
								activity.blackListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
							}
						} else {
							// The last page: pulling again would only add it once more.
							(listType == 1 ? activity.whiteListView : activity.blackListView).setMode(PullToRefreshBase.Mode.DISABLED);
						}
						// Here each page's items are added after the earlier pages rather than
						// replacing them, so the list grows with every pull.
						if (!searching) {
							JSONArray array = jsonObject.getJSONArray("data");
							for (int i = 0; i < array.length(); i++) {
								if (listType == 1)
									activity.redItems.add(array.getJSONObject(i));
								else
									activity.blackItems.add(array.getJSONObject(i));
							}
							if (listType == 1)
								activity.redAdapter.updateItems(activity.redItems);
							else
								activity.blackAdapter.updateItems(activity.blackItems);
						} else {
							// Search pages collect in searchItems, which the search click clears
							// before page 1.
							JSONArray array = jsonObject.getJSONArray("data");
							for (int i = 0; i < array.length(); i++) {
								activity.searchItems.add(array.getJSONObject(i));
							}
							// Search results reuse the first list's adapter, which now shows
							// searchItems in place of redItems.
							activity.redAdapter.updateItems(activity.searchItems);
						}
					} else {
						// An empty search reply clears the previous results, so the first list
						// does not keep showing matches for an older keyword.
						if (searching) {
							activity.searchItems.clear();
							activity.redAdapter.updateItems(activity.searchItems);
						}
						String message = "没有数据了";
						// The toast text follows the activity's current searching flag, not the
						// flag this handler was built with.
						if (activity.searching) {
							message = "搜索不到数据";
						}
						ToastUtils.showTextToast(activity, message, Toast.LENGTH_SHORT);
					}
				} else {
					ToastUtils.showTextToast(activity, "没有数据了", Toast.LENGTH_SHORT);
				}
			} catch (JSONException e) {
				// Parse errors are only printed; no toast is shown.
				e.printStackTrace();
			}
		}
	}
}
