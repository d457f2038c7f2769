/*
 * Applies one page of a paged list reply to IntegrationMessageCollectionComment. Every reply hides
 * loading and schedules the end of pull-to-refresh, and a failure shows the no-data state. On
 * success the page's entries are appended to items, and the adapter picked by type gets the whole
 * list. The refresh mode and footer then follow hasNext, and the header shows either the
 * integration value or a loaded-of-total count.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class IntegrationMessageHandler extends Handler {
	final IntegrationMessageCollectionComment integrationComment;

	IntegrationMessageHandler(IntegrationMessageCollectionComment integrationComment) {
		this.integrationComment = integrationComment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		integrationComment.hideLoading();
		// The new Handler uses the current thread's looper, and the refresh end is scheduled
		// whatever the outcome.
		new Handler().postDelayed(new IntegrationDelayedRefreshTask(this), 1000); // 一秒后结束下拉刷新
		if (msg.what == ApiClient.MSG_FAILURE) {
			integrationComment.showNoData();
		} else if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				JSONObject jObject = new JSONObject(msg.obj.toString());
				boolean result = jObject.getBoolean("flag");
				// "empty" is read before flag is checked, so a reply without a data object throws
				// here and is only logged.
				boolean empty = jObject.getJSONObject("data").getBoolean("empty");
				if (result && !empty) {
					JSONObject data = jObject.getJSONObject("data");
					/**
					 * 返回数据数组
					 */
					JSONArray jAttrs = data.getJSONArray("data");
					// The count toast is skipped on page 1, e.g. 10 entries on page 2 show 更新了10条.
					if (jAttrs.length() > 0 && integrationComment.page != 1) {
						ToastUtils.showTextToast(integrationComment, "更新了" + jAttrs.length() + "条", Toast.LENGTH_SHORT);
					}
					// Entries are appended, never replaced, so items grows with each page loaded.
					for (int i = 0; i < jAttrs.length(); i++) {
						integrationComment.items.add(jAttrs.getJSONObject(i));
					}
					// Types 1 to 4 pick the adapter; any other type appends to items without
					// updating an adapter.
					switch (integrationComment.type) {
					case 1:
						integrationComment.pointAdapter.updateMessages(integrationComment.items);
						break;
					case 2:
						integrationComment.messageAdapter.updateItems(integrationComment.items);
						break;
					case 3:
						integrationComment.favoriteAdapter.updateItems(integrationComment.items);
						break;
					case 4:
						integrationComment.commentAdapter.updateList(integrationComment.items);
						break;
					default:
						break;
					}
					if (JsonUtil.getBoolean(data, "hasNext")) {
						// The next page is the server's page plus one, e.g. page 2 with hasNext
						// sets page to 3.
						integrationComment.page = JsonUtil.getInt(data, "page") + 1;
						integrationComment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_END);
						integrationComment.list.removeFooterView(integrationComment.list.getChildAt(integrationComment.list.getChildCount() - 1));
						// Clearing the flag lets a later last page add the no-more footer again.
						integrationComment.noMoreShown = false;
					} else {
						integrationComment.listView.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.DISABLED);
						integrationComment.list.removeFooterView(integrationComment.list.getChildAt(integrationComment.list.getChildCount() - 1));
						// noMoreShown keeps more than one "no more" footer from being added.
						if (!integrationComment.noMoreShown) {
							integrationComment.noMoreShown = true;
							View vNoMore = LayoutInflater.from(integrationComment).inflate(R.layout.no_more_footer_view, null);
							integrationComment.list.addFooterView(vNoMore, null, false);
						}
					}
					/*
					 * 更新数据显示
					 */
					if (integrationComment.type == 1) {
						// Type 1 shows the integration field; other types compare total and
						// loaded, e.g. count 25 with 20 items gives 共有数据25条，已加载20条.
						integrationComment.integrationText.setText("" + integrationComment.integration);
						integrationComment.integrationText.setVisibility(View.VISIBLE);
					} else {
						int count = data.getInt("count");
						integrationComment.headerText.setText("共有数据" + count + "条，已加载" + integrationComment.items.size() + "条");
					}
				} else {
					// flag false or empty true hides the header and shows 没有数据 in integrationText,
					// whatever the type.
					integrationComment.headerText.setVisibility(View.GONE);
					integrationComment.integrationText.setVisibility(View.VISIBLE);
					integrationComment.integrationText.setText("没有数据");
				}
			} catch (JSONException e) {
				// Parse errors are only logged; loading is already hidden and the scheduled
				// refresh end still runs.
				e.printStackTrace();
			}
		}
	}
}
