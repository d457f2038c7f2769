/*
 * Activity that gets callbacks through interface f, shows a toast for the outcome, and closes.
 * onCreate and onNewIntent both give api the current intent with this activity as the listener.
 * When the response field a is 0, it also posts a share report to the server, and ResultHandler
 * handles the reply.
 */
package net.drateno.woyanyan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.n;

import java.util.HashMap;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.AppUtils;
import net.drateno.woyanyan.util.HttpMethod;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity
extends Activity
implements f {
    private e api;
    private String sharePointUrl = "http://api2.app-service.example/user/share_point";

    // Reports a successful share to the server; the token is a hash of the request values plus a salt
    private void reportSharePoint(int type) {
        JSONObject json = new JSONObject();
	    String token;
	    HashMap<String, String> hashMap;
	    try {
            json.put("product_id", ZhApplication.shareProductId);
            json.put("type", ("" + type));
            // The values are joined with no separator. For example, account "ab", product id 12
            // and type 1 give "ab121", followed by the constant, as the digest input.
            token = AppUtils.digest("" + ZhApplication.account + ZhApplication.shareProductId + type + "YOUR_TOKEN_SALT");
		    json.put("token", token);
		    hashMap = new HashMap<>();
		    // The whole JSON text is the map's only entry, stored under a null key.
		    hashMap.put(null, json.toString());
            // The reply reaches a ResultHandler tied to this activity, even though a(b) calls
            // finish right after this method returns.
            ApiClient.getInstance().request(this.sharePointUrl, HttpMethod.POST, hashMap, new ResultHandler(this));
        }
	    catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(com.tencent.mm.sdk.openapi.a req) {
    }

    @Override
    public void a(b resp) {
        // Any value of resp.a other than -4, -2 or 0 keeps the unknown-error text.
        int textId = R.string.errcode_unknown;
        switch (resp.a) {
        	case -4:
		        textId = R.string.errcode_deny;
		        break;
	        case -2:
		        textId = R.string.errcode_cancel;
		        break;
	        case 0:
		        textId = R.string.errcode_success;
		        // Only the 0 case reports the share, and it always uses type 1.
		        this.reportSharePoint(1);
		        break;
        }

        // finish runs for every outcome, and the toast still uses this activity as its context
        // after that call.
        this.finish();
        ToastUtils.showResToast(this, textId, Toast.LENGTH_SHORT);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // api has to be set here before any intent is handed over, because onNewIntent uses it
        // without a check.
        this.api = n.a(this, "YOUR_WECHAT_APP_ID");
        this.api.a("YOUR_WECHAT_APP_ID");
        this.api.a(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is passed to
        // api.
        this.setIntent(intent);
        this.api.a(intent, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return super.onTouchEvent(motionEvent);
    }
}
