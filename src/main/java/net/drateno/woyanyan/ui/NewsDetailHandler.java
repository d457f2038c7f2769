/*
 * Handles each page of the news list on the news detail screen. It appends the items to the shared
 * newsList and refreshes the adapter and the previous and next neighbours. It then advances
 * pageNum, or on the last page disables pull-to-refresh and swaps the list footer for a no-more
 * footer. A runnable stops any pull-refresh spinner one second after each response, success or
 * failure.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsDetailHandler extends Handler {
    final NewsDetailActivity activity;

    NewsDetailHandler(NewsDetailActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 一秒后结束下拉刷新状态
        Handler handler = new Handler();  
        handler.postDelayed(new NewsDetailStopRefreshRunnable(this), 1000);
		if(msg.what == ApiClient.MSG_FAILURE){
			// errorShown limits the no-data message to once until the next pull-refresh resets it,
			// while the list button is disabled on every failure.
			if(!activity.errorShown){
				activity.showNoData();
				activity.errorShown = true;
			}
			activity.findViewById(R.id.ib_list).setEnabled(false);
		}else if(msg.what == ApiClient.MSG_SUCCESS){
			try {
				JSONObject data = new JSONObject(msg.obj.toString());
				if(!data.getBoolean("empty")){
					JSONArray jsonArray = data.getJSONArray("data");
					for(int i=0; i<jsonArray.length(); i++){
						activity.newsList.add(jsonArray.getJSONObject(i));
					}
					activity.newsAdapter.updateItems(activity.newsList);
					activity.updateNeighbours();
					// The next page number comes from the server's page field; for example, page 2
					// with hasNext set makes pageNum 3.
					if(JsonUtil.getBoolean(data, "hasNext")){
						activity.pageNum = JsonUtil.getInt(data, "page") + 1;
					}else{
						activity.pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
						// The last child of the list is taken as the current footer and replaced
						// by a non-selectable no-more footer.
						activity.listView.removeFooterView(activity.listView.getChildAt(activity.listView.getChildCount() - 1));
						LayoutInflater layoutInflater = LayoutInflater.from(activity);
						View view = layoutInflater.inflate(R.layout.no_more_footer_view, null);
						activity.listView.addFooterView(view, null, false);
					}
				}else{
					ToastUtils.showTextToast(activity, "没有新闻...", Toast.LENGTH_LONG);
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			
			}
		}
		
	}
}
