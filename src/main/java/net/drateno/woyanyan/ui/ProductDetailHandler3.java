/*
 * Handles the product detail reply for a scan, reaching the scan activity through the location
 * listener's owner. It shows any prompt. On a true flag it stores the data in history and opens
 * the detail screen with it. A failed request or unparsable JSON shows the no-data view. Every
 * path ends by finishing the scan activity.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailHandler3 extends Handler{
	final LocationResultListener owner;
	ProductDetailHandler3(LocationResultListener listener)
	{
		owner=listener;
	}
	@Override
	public void handleMessage(Message msg){
		super.handleMessage(msg);
		// The dialog is dismissed on every reply, before the outcome is read.
		if(owner.owner.verifyDialog!=null&&owner.owner.verifyDialog.isShowing()){
			owner.owner.verifyDialog.dismiss();
		}
		if(msg.what==ApiClient.MSG_FAILURE){
			owner.owner.showNoData();
		} else if(msg.what==ApiClient.MSG_SUCCESS){
			try {
				JSONObject json = new JSONObject((String)msg.obj);
				String prompt = JsonUtil.getString(json, "prompt");
				if(!"".equals(prompt)){
					ToastUtils.showTextToast(owner.owner, prompt, Toast.LENGTH_SHORT);
				}
				if(json.getBoolean("flag")){
					String data = json.getString("data");
					ArrayList queryJsonList = new ArrayList();
					queryJsonList.add(data);
					// History is keyed by the type extra of the scan's intent, which is 0 when
					// absent.
					owner.owner.historyDb.insertProducts(owner.owner.getIntent().getIntExtra("type", 0), queryJsonList);
					new JSONObject(data);
					owner.owner.startActivity(new Intent(owner.owner, ProductDetailNew.class).putExtra("json", data));
					owner.owner.overridePendingTransition(R.anim.right_in, R.anim.left_out);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				owner.owner.showNoData();
			}
		}
		owner.owner.finish();
	}
}
