package net.drateno.woyanyan.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.AppUtils;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.image.UpdateDialog;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检查更新handler
 */
class UpdateHandler extends Handler {
	final BaseActivity activity;
	/**
	 * When silent is true, a no-update result and any failure show nothing, and a remote version
	 * equal to the stored one stops handling early.
	 */
	private final boolean silent;
	/**
	 * Id of a view in activity that is looked up and passed to UpdateDialog as its parent.
	 */
	private final int viewId;

	UpdateHandler(BaseActivity activity, boolean silent, int viewId) {
		this.activity = activity;
		this.silent = silent;
		this.viewId = viewId;
	}
	
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		activity.hideLoading();
		// 17: 请求成功, 18: 请求失败
		if (msg.what == ApiClient.MSG_SUCCESS) {
			Map<String, String> updateParams = new HashMap<String, String>();
			JSONObject updateInfo = null;
			try {
				// The body is a JSON array of {key, value} objects. Every value is kept as a
				// string, and a repeated key keeps its last value.
				JSONArray jsonArray = new JSONArray((String) msg.obj);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					updateParams.put(obj.getString("key"), obj.getString("value"));
					// The whole UPDATE_VERSION entry is kept so that its optional update_time and
					// description can go into the dialog text.
					if ("UPDATE_VERSION".equals(obj.getString("key"))) {
						updateInfo = obj;
					}
				}
				int versionCode = AppUtils.getVersionCode(activity);
				
				// A missing UPDATE_VERSION makes parseInt(null) throw NumberFormatException, which
				// lands in the catch below.
				int remoteVersionCode = Integer.parseInt(updateParams.get("UPDATE_VERSION"));
				SharedPreferences sp = activity.getSharedPreferences("setting", Context.MODE_PRIVATE);
				// "version" in the "setting" preferences defaults to 1. Example: stored 5 and
				// remote 5 with silent set returns here before any UI; with silent off the check
				// continues.
				int notifiedCode = sp.getInt("version", 1);
				boolean sameVersion = notifiedCode == remoteVersionCode;
				if (silent && sameVersion) {
					return;
				}
				
				View parent = activity.findViewById(viewId);
				// Only a remote code strictly above the installed one offers the update: installed
				// 4 with remote 5 opens the dialog, while installed 5 or 6 does not.
				if (versionCode < Integer.parseInt(updateParams.get("UPDATE_VERSION"))) {
					StringBuilder message = new StringBuilder();
					if (updateInfo != null) {
						if (updateInfo.has("update_time")) {
							// update_time is read as epoch milliseconds and formatted with
							// dashDateTimeFormat.
							long update_time = updateInfo.getLong("update_time");
							String timeText = AppConstants.dashDateTimeFormat.format(new Date(update_time));
							message.append("更新时间：").append("\n　　" + timeText).append("\n");
						}
						if (updateInfo.has("description")) {
							String desc = JsonUtil.getString(updateInfo, "description");
							// An empty description adds no log heading. With neither field
							// present, the dialog gets an empty message.
							if (!"".equals(desc)) {
								message.append("更新日志：\n");
								message.append(desc);
							}
						}
					}
					UpdateDialog dialog = new UpdateDialog(activity, parent, message.toString());
					// The dialog gets the UPDATE_HREF value, which is null when that key is
					// absent, and the remote version code.
					dialog.show(updateParams.get("UPDATE_HREF"), Integer.parseInt(updateParams.get("UPDATE_VERSION")));
				} else {
					if (!silent) {
						ToastUtils.showTextToast(activity, "无需更新", Toast.LENGTH_SHORT);
					}
				}
			} catch (JSONException | NumberFormatException e) {
				e.printStackTrace();
				// A reply without a usable version is told as a failed request is.
				if (!silent) {
					activity.showNoData();
				}
			}
		} else if (msg.what == ApiClient.MSG_FAILURE) {
			if (!silent) {
				activity.showNoData();
			}
		}
	}
}
