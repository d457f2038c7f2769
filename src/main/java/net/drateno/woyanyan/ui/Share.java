/*
 * Share panel that sends shareText to WeChat, Weibo or QQ through their SDK clients, with an
 * optional image given as a decoded file or a URL. onCreate reads the extras, then sets up the SDK
 * clients, then binds the buttons, whose listeners call back into the send methods here. After a
 * successful Weibo share, uploadShareRecord posts the product id, a type code and a digest token
 * to the server. The back key or a touch above the panel closes it with a slide-down animation.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.b.a.a.a_2;
import com.b.a.a.b_2;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.AppUtils;
import net.drateno.woyanyan.image.BitmapUtils;
import net.drateno.woyanyan.util.HttpMethod;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Share extends Activity implements com.sina.weibo.sdk.api.j {
	private int baseCode = 0;
	/**
	 * The type codes sent by uploadShareRecord are offsets from baseCode, which gives the values 1
	 * to 4.
	 */
	private int typeBase = baseCode+1;
	private int typeWeibo = baseCode+2;
	int typeQq = baseCode+3;
	int typeQzone = baseCode+4;
	private View shareView;
	/**
	 * Scene ids passed to sendToWeChat. Only sceneTimeline (1) changes the request.
	 */
	int sceneSession = 0;
	int sceneTimeline = 1;
	private String shareUrl = "http://api2.share-host.example/user/share_point";
	String shareText;
	private Bitmap shareBitmap;
	private String bitmapPath;
	private String imageUrl;
	private int productId;

	private com.sina.weibo.sdk.api.g weiboApi = null;
	com.tencent.tauth.d qqApi = null;
	private com.tencent.mm.sdk.openapi.e wxApi = null;
	
	private b_2 weiboAuth;
	a_2 authHelper;
	
	/**
	 * For "text" this returns "text" followed by the current millisecond count. A null suffix
	 * returns the count alone.
	 */
	private String appendTimestamp(String suffix) {
		return suffix == null ? String.valueOf(System.currentTimeMillis())
				: suffix + System.currentTimeMillis();
	}

	private void bindViews(){
		shareView = findViewById(R.id.share_view);
	}
	
	// Called by the WeChat share button listeners
	void sendToWeChat(int id) {
		WXTextObject textObject = new WXTextObject();
		textObject.text = shareText;
		WXMediaMessage message = new WXMediaMessage();
		message.mediaObject = textObject;
		message.title = "标题";
		message.description = shareText;
		com.tencent.mm.sdk.openapi.j req = new com.tencent.mm.sdk.openapi.j();
		// Any id other than sceneTimeline, including sceneSession, leaves req.c at 0.
		if(id == sceneTimeline){
			req.c = 1;
		}else{
			req.c = 0;
		}
		req.a_3 = appendTimestamp("text");
		req.b = message;
		wxApi.a(req);
	}
	
	private void initShareSdks() {
		//初始化微信分享SDK
		wxApi = com.tencent.mm.sdk.openapi.n.a(this, "YOUR_WECHAT_APP_ID");
		wxApi.a("YOUR_WECHAT_APP_ID");
		
		//初始化QQ分享SDK
		qqApi = com.tencent.tauth.d.a("YOUR_QQ_APP_ID", getApplicationContext());
		
		//初始化微博分享SDK
		weiboApi = com.sina.weibo.sdk.a_2.a(this, "YOUR_WEIBO_APP_KEY");
		// Share itself is passed as the com.sina.weibo.sdk.api.j implementation, and onNewIntent
		// passes later intents the same way.
		weiboApi.a(getIntent(), this);
		weiboApi.a();
	}
	
	final void uploadShareRecord(int type){
		JSONObject params = new JSONObject();
		try {
			params.put("product_id", productId);
			params.put("type", type+"");
			// The token digests account, product id, type and salt concatenated in this order, so the
			// server must rebuild the string in the same order.
			params.put("token", AppUtils.digest(String.valueOf(ZhApplication.account)+productId+type+"YOUR_TOKEN_SALT"));
			Map<String, Object> paramsMap = new HashMap<String, Object>();
			// The whole JSON body is put under a null key rather than sent as separate fields.
			// ShareResponseHandler receives the reply.
			paramsMap.put(null, params.toString());
			ApiClient.getInstance().request(shareUrl, HttpMethod.POST, paramsMap, new ShareResponseHandler(this));
		} catch (JSONException e) {
			// If building the JSON throws, no request is sent.
			e.printStackTrace();
		}
	}
	
	private void bindShareButtons() {
		findViewById(R.id.ib_share_to_wechant_friend).setOnClickListener(new ShareFirstClickListener(this));
		findViewById(R.id.ib_share_to_wechant_circle).setOnClickListener(new ShareSecondClickListener(this));
		findViewById(R.id.ib_share_to_weibo).setOnClickListener(new ShareCloseClickListener(this));
		findViewById(R.id.ib_share_to_qq).setOnClickListener(new ShareAuthorizedClickListener(this));
		findViewById(R.id.ib_share_to_qzone).setOnClickListener(new ShareAuthorizedAltClickListener(this));
		findViewById(R.id.ib_share_to_more).setOnClickListener(new SystemShareClickListener(this));
	}
	
	final void initWeiboAuth(){
		weiboAuth = b_2.a("YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/authorize", "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
        authHelper = com.b.a.a.b.a.a(Share.this);
        // When authHelper.a() returns false, the flow goes through weiboAuth.a with a
        // ShareAuthListener. Otherwise shareToWeibo runs right away.
        if(!authHelper.a()){
        	weiboAuth.a(Share.this, new ShareAuthListener(this));
        }else{
        	shareToWeibo();
        }
	}
	
	final void shareToWeibo() {
		//微博分享
		com.sina.weibo.sdk.api.u message = new com.sina.weibo.sdk.api.u();
		
		// The text part and the image part are each attached only when present, so a bitmap that
		// failed to decode in onCreate is left out.
		if(shareText != null){
			TextObject textObject = new TextObject();
			textObject.g = shareText;
			message.a_3 = textObject;
		}
		
		if(shareBitmap != null){
			ImageObject imageObject = new ImageObject();
			imageObject.a(shareBitmap);
			imageObject.e = shareText;
			message.c = imageObject;
		}
		
		com.sina.weibo.sdk.api.n request = new com.sina.weibo.sdk.api.n();
		request.a = String.valueOf(System.currentTimeMillis());
		request.b = message;
		weiboApi.a(Share.this, request);
	}
	
	final void shareToQzone() {
		Bundle params = new Bundle();
		params.putString("appName", "示例应用");
		params.putString("source", "示例应用YOUR_QQ_APP_ID");
		// With no share_bitmap_url extra, imageUrl is null and the key is left out.
		if(imageUrl != null){
			params.putString("imageUrl", imageUrl);
		}
		params.putString("targetUrl", "http://m.share-host.example/download");
		params.putString("summary", shareText);
		qqApi.a(Share.this, params, new ShareCallback(this));
	}
	
	final void shareToQq() {
		final Bundle params = new Bundle();
		params.putString("title", 
				"分享到QQ空间");
		params.putString("url", "http://m.share-host.example/download");
		// The comment ends with the current Date's toString, so it differs on each call.
		params.putString("comment", "QQ登陆SDK：测试comment"
				+ new Date());
		params.putString("summary", shareText);
		if(imageUrl != null){
			params.putString("images", imageUrl);
		}
		qqApi.a("share/add_share", params, "POST",
				new ShareUiListener(Share.this, "add_share", true), null);
	}
	
	/**
	 * Used by both the back key and the outside-touch handler. The enter animation of 0 means none
	 * is played for the screen beneath.
	 */
	final void closeShare() {
		Share.this.finish();
		Share.this.overridePendingTransition(0, R.anim.layout_down);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Every result is forwarded to qqApi.a, and super is not called.
		qqApi.a(requestCode, resultCode, data);
	} 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_layout);
		
		// Each extra is optional. An absent extra leaves its field null, and productId stays 0.
		if(getIntent().hasExtra("share_text"))
			shareText = getIntent().getStringExtra("share_text");
		
		if(getIntent().hasExtra("share_bitmap_path")){
			bitmapPath = getIntent().getStringExtra("share_bitmap_path");
			try{
				// A decode exception is swallowed, which leaves shareBitmap null, so shares go out
				// without an image.
				shareBitmap = BitmapUtils.decodeFile(bitmapPath);
			}catch(Exception e){
				;
			}
		}
		
		if(getIntent().hasExtra("share_bitmap_url"))
			imageUrl = getIntent().getStringExtra("share_bitmap_url");
		
		if(getIntent().hasExtra("product_id")){
			productId = getIntent().getIntExtra("product_id", 0);
		}
		// bindViews must run first so shareView is set before onTouchEvent reads it. The SDK
		// clients must exist before any button listener can use them.
		bindViews();
		initShareSdks();
		bindShareButtons();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed so the panel closes with closeShare's animation rather than the
		// default finish.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeShare();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        weiboApi.a(intent, Share.this);
    }
	
	@Override
	public void a(com.sina.weibo.sdk.api.e response) {
		// This first toast appears on every call. Case 0 shows success and records the share as
		// typeWeibo. Cases 1 and 2 only show a toast, with 2 prefixing response.c, and any other
		// value adds nothing.
		ToastUtils.showTextToast(Share.this, "in onResponse", Toast.LENGTH_SHORT);
		switch (response.b) {
		case 0:
			ToastUtils.showTextToast(Share.this, "分享到微博成功！！", Toast.LENGTH_LONG);
			uploadShareRecord(typeWeibo);
			break;
		case 1:
			ToastUtils.showTextToast(Share.this, "用户取消！", Toast.LENGTH_LONG);
			break;
		case 2:
			ToastUtils.showTextToast(Share.this, response.c+":失败！！", Toast.LENGTH_LONG);
			break;
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A touch above the panel's top edge closes it. With a top of 800, a tap at y 300 closes
		// the panel, while a tap at 900 is passed to super.
		if(event.getY() < shareView.getTop()){
			closeShare();
			return true;
		}
		return super.onTouchEvent(event);
	}
}
