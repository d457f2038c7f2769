/*
 * Shared base for the app's screens. Subclasses call initViews to look up optional title-bar
 * views, then bindClickListeners to attach back and home handlers. They use the loading, toast and
 * login-prompt helpers as needed. onCreate builds NFC foreground-dispatch data above API level 8,
 * and onResume and onPause turn that dispatch on and off while reporting lifecycle events to the
 * analytics agent. A tag scanned on any subclass screen therefore opens the Scan screen. The back
 * key finishes the screen with the same slide-out animation the back button uses.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.nfc.NfcAdapter;
import android.nfc.tech.IsoDep;
import android.nfc.tech.MifareClassic;
import android.nfc.tech.NfcF;
import android.nfc.tech.NfcV;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.AnalyticsAgent;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

/**
 * 基类，提供基础方法，用于被其他activity继承
 */
public class BaseActivity extends Activity {
	/**全局变量*/
	protected ZhApplication app;

	protected View titleWrap;
	protected TextView titleView;
	protected ImageView loadingImage;
	protected ImageButton homeButton;
	protected ImageButton backButton;
	/**
	 * nfcAdapter stays null below API 9, or when getDefaultAdapter finds no NFC hardware; onResume
	 * and onPause then skip foreground dispatch.
	 */
	protected NfcAdapter nfcAdapter;
	protected PendingIntent pendingIntent;
	protected IntentFilter[] intentFilters;
	protected String[][] techLists;
	
	public ProgressDialog progressDialog;
	
	/**
	 * True between showLoading and hideLoading, and set even when the layout has no loading image.
	 */
	protected boolean loading = false;
	
	/**
	 * Drawable of loadingImage, captured by showLoading so that hideLoading can stop the same
	 * animation.
	 */
	private AnimationDrawable animaition;
	
	/**
	 * Each view is optional: a layout without a given id leaves the matching field null.
	 * setTitleText checks for null, but setBackButtonVisible and setHomeButtonVisible expect the
	 * button to exist. Call this after setContentView, otherwise every lookup returns null.
	 */
	protected void initViews(){
		if(findViewById(R.id.title_wrap) != null){
			this.titleWrap = findViewById(R.id.title_wrap);
			this.titleWrap.setBackgroundColor(getResources().getColor(R.color.color_main_buttom_normal));
		}
		if(findViewById(R.id.title) != null){
			this.titleView = (TextView) findViewById(R.id.title);
		}
		if(findViewById(R.id.iv_loading) != null){
			this.loadingImage = (ImageView) findViewById(R.id.iv_loading);
			
		}
		if(findViewById(R.id.home) != null){
			this.homeButton = (ImageButton) findViewById(R.id.home);
		}
		if(findViewById(R.id.back) != null){
			this.backButton = (ImageButton) findViewById(R.id.back);
		}
	}
	
	/**
	 * <p>Description: 加载商家配置信息</p> 
	 */
	protected void loadConfig(int companyId, boolean isActivity){
		// No request parameters are built here; companyId and isActivity go only to the
		// UpdateHandler that receives the response.
		String url = "http://trace.example/api/company/getConfig";
		ApiClient.getInstance().get(url, new UpdateHandler(this, isActivity, companyId));
	}
	
	
	protected void showToast(String msg){
		// When offline, the message is dropped and a CallbackRunnable is posted 500 ms later on
		// this thread's looper. When online, a null or empty message is replaced with a default
		// no-data text.
		if(!JsonUtil.isNetworkAvailable(this)){
			Handler handler = new Handler();  
		    handler.postDelayed(new CallbackRunnable(this), 500);
		}else{
			if(msg == null || "".equals(msg)){
				msg = "获取不到数据";
			}
			ToastUtils.showTextToast(this, msg, Toast.LENGTH_LONG);
			
		}
	}
	/**
	 * <p>Description: 设置返回按钮是否可见</p> 
	 * @param isVisible
	 */
	protected void setBackButtonVisible(boolean isVisible){
		// INVISIBLE keeps the button's layout space, unlike GONE.
		if(isVisible){
			backButton.setVisibility(View.VISIBLE);
		}else{
			backButton.setVisibility(View.INVISIBLE);
		}
	}
	
	protected void createProgressDialog(){
		progressDialog = new ProgressDialog(this);	
	}
	
	/**
	 * <p>Description: 设置标题内容</p> 
	 * @param title
	 */
	protected void setTitleText(String title){
		if(titleView != null && title != null){
			titleView.setText(title);
		}
	}
	
	/**
	 * <p>Description: 设置首页按钮是否可见</p> 
	 * @param isVisible
	 */
	protected void setHomeButtonVisible(boolean isVisible){
		if(isVisible){
			homeButton.setVisibility(View.VISIBLE);
		}else{
			homeButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * <p>Description: 为标题栏按钮绑定事件监听器</p> 
	 */
	protected void bindClickListeners(){
		// The null checks let layouts without a back or home button use this too; back finishes
		// through FinishClickListener and home goes through HomeClickListener.
		if(backButton != null){
			backButton.setOnClickListener(new FinishClickListener(this));
		}
		
		if(homeButton != null){
			homeButton.setOnClickListener(new HomeClickListener(this));
		}
		
	}
	
	/**
	 * <p>Description: 显示未登录提示框</p> 
	 */
	protected void showLoginRequired(){
		ToastUtils.showTextToast(this, "此操作需要登录权限，请先登录...", Toast.LENGTH_SHORT);
		
		Handler handler = new Handler();  
	    // The LoginLaunchTask runs 500 ms later on this thread's looper, after the toast has been
	    // shown.
	    handler.postDelayed(new LoginLaunchTask(this), 500);
	}
	
	protected void showNoData(){
		// Passing null makes showToast use its default text, or the offline callback when there is
		// no network.
		showToast(null);
	}
	
	protected void openNetWorkHint(){
		startActivity(new Intent(BaseActivity.this, NetWorkHint.class));
		// Slide-up entry animation, with no exit animation for this screen.
		overridePendingTransition(R.anim.layout_up, 0);
	}
	
	protected void showLoading(){
		loading = true;
		if(loadingImage != null){
			loadingImage.setVisibility(View.VISIBLE);
			// The loading image's drawable must be an AnimationDrawable, or this cast throws
			// ClassCastException.
			animaition = (AnimationDrawable) loadingImage.getDrawable();
			animaition.start();
			
		}
	}
	
	protected void hideLoading(){
		loading = false;
		if(loadingImage != null){
			// This is null if showLoading never ran; the check lets hideLoading be called first.
			if(animaition != null){
				animaition.stop();
			}
			loadingImage.setVisibility(View.GONE);
			
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (ZhApplication) getApplication();
		
		if(Build.VERSION.SDK_INT > 8){
			nfcAdapter = NfcAdapter.getDefaultAdapter(this);
			// Tags caught by foreground dispatch launch the Scan screen with extra type set to 0.
			pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, Scan.class).putExtra("type", 0), 0);
			IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
			IntentFilter techFilter = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
			IntentFilter tagFilter = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
			try{
				// Matches NDEF discovery for any MIME type; the checked exception is rethrown
				// unchecked.
				ndef.addDataType("*/*");
            }catch (IntentFilter.MalformedMimeTypeException e){
			     throw new RuntimeException("fail", e);
			}
			intentFilters = new IntentFilter[]{ndef, techFilter, tagFilter};
			// Each inner array is one alternative, so a tag matching any single tech among
			// MifareClassic, IsoDep, NfcV or NfcF qualifies.
			techLists = new String[][] { new String[] {MifareClassic.class.getName()}, 
			        new String[] {IsoDep.class.getName()}, new String[]{NfcV.class.getName()}, new String[]{NfcF.class.getName()}};
		}
		
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
        if (keyCode == KeyEvent.KEYCODE_BACK) {  
            finish();
            overridePendingTransition(R.anim.left_in, R.anim.right_out); 
            // Returning true consumes the key, so the default back handling does not also run.
            return true;  
		}
		return super.onKeyDown(keyCode, event);  
    }

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
		if(nfcAdapter != null){
			// Disabled on pause to match the enable in onResume; foreground dispatch may only be
			// active while the activity is in the foreground.
			nfcAdapter.disableForegroundDispatch(this);
		}
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
		if(nfcAdapter != null){
			nfcAdapter.enableForegroundDispatch(this, pendingIntent, intentFilters,
	                techLists);
		}
		
	}

}
