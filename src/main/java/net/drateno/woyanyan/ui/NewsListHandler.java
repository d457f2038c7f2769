/*
 * Handles each page of the news list response. It appends the items to newsList and pushes the
 * whole list to the adapter. It then either advances pageNum from the server's page field or, on
 * the last page, disables pull-to-refresh and replaces the footer. A runnable posted one second
 * later ends any running refresh animation.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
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

class NewsListHandler extends Handler {
    final NewsListActivity activity;

    NewsListHandler(NewsListActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// 一秒后结束下拉刷新状态
        Handler handler = new Handler();  
        handler.postDelayed(new NewsListStopRefreshRunnable(this), 1000);
        // Only success is handled; on failure the refresh animation simply ends when the delayed
        // runnable runs.
        if(msg.what == ApiClient.MSG_SUCCESS){
        	try {
				JSONObject data = new JSONObject(msg.obj.toString());
				if(!data.getBoolean("empty")){
					JSONArray jsonArray = data.getJSONArray("data");
					for(int i=0; i<jsonArray.length(); i++){
						activity.newsList.add(jsonArray.getJSONObject(i));
					}
					Log.i("info", "获取到新闻："+activity.newsList.size());
					activity.newsAdapter.updateItems(activity.newsList);
					if(JsonUtil.getBoolean(data, "hasNext")){
						// For example, a response with page 1 and hasNext true makes the next
						// request ask for page 2.
						activity.pageNum = JsonUtil.getInt(data, "page") + 1;
					}else{
						activity.refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
						// The last list child is treated as the loading footer and replaced by a
						// non-selectable no-more footer.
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
