/*
 * Handles each page of product comments. It hides the loading indicator, appends the comments, and
 * refreshes the adapter and the loaded-count label. The footer button serves as the load-more
 * control, and its label shows whether more pages exist.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ProductCommentHandler extends Handler {
    final ProductComment activity;

    ProductCommentHandler(ProductComment activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		activity.hideLoading();
		// The footer is reset to its first label before any outcome, so a failed request leaves it
		// ready for another tap.
		activity.footerButton.setText(activity.loadingLabels[0]);
		if(msg.what == ApiClient.MSG_FAILURE){
			activity.showNoData();
		}else if(msg.what == ApiClient.MSG_SUCCESS){
			try {
				JSONObject data = new JSONObject(msg.obj.toString());
				if(!data.getBoolean("empty")){
					JSONArray jsonArray = data.getJSONArray("data");
					for(int i=0; i<jsonArray.length(); i++){
						activity.comments.add(jsonArray.getJSONObject(i));
					}
					activity.commentAdapter.updateItems(activity.comments);
					// The count is the running total across pages; for example, 10 comments and
					// then 10 more shows 20.
					activity.integrationText.setText("已加载"+activity.comments.size()+"条评论");
					if(JsonUtil.getBoolean(data, "hasNext")){
						activity.pageNum = JsonUtil.getInt(data, "page") + 1;
						activity.footerButton.setText(activity.loadingLabels[0]);
					}else{
						// The third label marks the end, and the footer stops taking clicks so no
						// further page is requested.
						activity.footerButton.setText(activity.loadingLabels[2]);
						activity.footerButton.setClickable(false);
					}
				}else{
					// An empty first result hides the count and shows "no comments" in the footer.
					activity.integrationText.setVisibility(View.GONE);
					activity.footerButton.setText("没有评论");
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}
}
