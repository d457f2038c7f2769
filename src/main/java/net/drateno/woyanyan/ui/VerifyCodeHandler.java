/*
 * Handles the reply to captcha validation. On a true flag it confirms with a toast and moves the
 * pager to the third page, index 2. Otherwise a non-empty prompt is shown, and a failed request
 * shows the no-data view.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeHandler extends Handler{
	final RegisteActivity owner;
	VerifyCodeHandler(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.hideLoading();
		if(msg.what==ApiClient.MSG_FAILURE){
			owner.showNoData();
		} else if(msg.what==ApiClient.MSG_SUCCESS){
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				if(json.getBoolean("flag")){
					ToastUtils.showTextToast(owner,"验证成功",Toast.LENGTH_LONG);
					// Scrolling is enabled before the programmatic move, as in the other step
					// handlers.
					owner.pager.setCanScroll(true);
					owner.pager.setCurrentItem(2,true);
				} else if(json.has("prompt")){
					String prompt = JsonUtil.getString(json, "prompt");
					if(!"".equals(prompt)){
						ToastUtils.showTextToast(owner,prompt,Toast.LENGTH_LONG);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
