/*
 * Drives a three-page sign-up or password-reset flow inside one pager: phone number, then code,
 * then password. onCreate reads the "forget" extra into forgetMode and then calls initViews,
 * createProgressDialog and bindClickListeners in that order. The second needs the pager found by
 * the first, and the third needs the inputs inflated by the second. sendSms, validateCaptcha and
 * submitRegistration each show the loading indicator and send one request through the shared
 * ApiClient, and forgetMode picks the endpoint and the body fields. captchaCode is stored by
 * validateCaptcha and reused by submitRegistration, while deviceId is read once during setup and
 * feeds all three requests.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.AppUtils;
import net.drateno.woyanyan.util.DeviceStore;
import net.drateno.woyanyan.util.HttpMethod;
import net.drateno.woyanyan.view.CustomViewPager;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisteActivity extends net.drateno.woyanyan.ui.BaseActivity {
	private Button telStepButton;
	private Button captchaStepButton;
	private Button passwordStepButton;
	EditText telInput;
	EditText captchaInput;
	EditText passwordInput;
	private ImageView stepImage;
	CustomViewPager pager;
	ImageView captchaImage;

	Handler handler;
	private BannerPagerAdapter pagerAdapter;
	private ArrayList pageViews;
	Button captchaFetchButton;

	private boolean forgetMode = false;

	String captchaCode;
	String validId;

	private String deviceId;
	DeviceStore helper;
	int maxWaitSeconds = 80;
	Runnable countdownRunnable = new CountdownRunnable(this);

	/**
	 * Maps the pager index to the step banner; any index outside 0 to 2 falls back to the first
	 * step's image.
	 */
	void showStep(int page) {
		switch (page) {
		case 0:
			stepImage.setImageResource(R.drawable.img_register_step1);
			break;
		case 1:
			stepImage.setImageResource(R.drawable.img_register_step2);
			break;
		case 2:
			stepImage.setImageResource(R.drawable.img_register_step3);
			break;
		default:
			stepImage.setImageResource(R.drawable.img_register_step1);
			break;
		}
	}

	/**
	 * Builds a JSON body with the trimmed mobile number and, only when a device id is known, that
	 * id plus an authkey digest of the id with a fixed suffix. The JSON string is stored under a
	 * null key and posted; an exception while building it skips the request before any loading
	 * indicator appears.
	 */
	final void sendSms(){
		JSONObject obj = new JSONObject();
		try {
			
			obj.put("mobile", telInput.getText().toString().trim());
			if( deviceId != null ){
				obj.put("device_id", deviceId);
				obj.put("authkey",AppUtils.digest(deviceId + "YOUR_AUTH_SALT"));
			}
			Map params = new HashMap();
			params.put(null, obj.toString());
			
			String url = "http://api2.scanapp.example/common/send_sms2";
			// Reset mode switches only the SMS endpoint; the body is the same in both modes.
			if (forgetMode) {
				url = "http://api2.scanapp.example/common/send_forget_sms2";
			}
			
			showLoading();
			ApiClient.getInstance().request(url, HttpMethod.POST, params, new SendCodeHandler(this));
			
		} catch (Exception e) {
			// 忽略异常，不发送请求
		}
	}
	
	/**
	 * Stores the trimmed code in captchaCode for submitRegistration, then sends a GET whose path
	 * carries validId, the code and deviceId joined by slashes.
	 */
	final void validateCaptcha() {
		captchaCode = captchaInput.getText().toString().trim();
		String params = validId + "/" + captchaCode + "/" + deviceId;
		String url = "http://api2.scanapp.example/common/valid/" + params;
		Log.i("info", "url:" + url);

		showLoading();
		ApiClient.getInstance().get(url, new VerifyCodeHandler(this));
	}
	
	/**
	 * device_id, password and code go in only when deviceId is non-null. In reset mode the body
	 * gains mobile and an authkey digest over deviceId, captchaCode, the trimmed password and a
	 * fixed suffix. Otherwise it gains account and a token digest over deviceId and captchaCode
	 * only, so the password is not part of that digest.
	 */
	final void submitRegistration() {
		 JSONObject obj;
			try {
				obj = new JSONObject();
				if( deviceId != null ){
					obj.put("device_id", deviceId);
					obj.put("password", passwordInput.getText().toString().trim());
					obj.put("code", captchaCode);
				}
				
				String url = "http://api2.scanapp.example/user/register";
				if (forgetMode) {
					obj.put("authkey",AppUtils.digest(deviceId + captchaCode + passwordInput.getText().toString().trim() + "YOUR_AUTH_SALT"));
					obj.put("mobile", telInput.getText().toString().trim());
					url = "http://api2.scanapp.example/user/forget_pwd";
				}else{
					obj.put("token",AppUtils.digest(deviceId + captchaCode + "YOUR_AUTH_SALT"));
					obj.put("account", telInput.getText().toString().trim());
				}
		
				Map params = new HashMap();
				params.put(null, obj.toString());

				showLoading();
				ApiClient.getInstance().request(url, HttpMethod.POST, params, new RegisterResultHandler(this));

			} catch (JSONException e) {
				// 忽略异常，不发送请求
			}
	}

	/**
	 * Needs setContentView to have run, and must come before createProgressDialog, which calls
	 * pager.setAdapter.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		stepImage = (ImageView) findViewById(R.id.iv_registe_step);
		pager = (CustomViewPager) findViewById(R.id.vp);
	}

	/**
	 * Sets up the whole flow: reads the device id, creates the store and a Handler on the calling
	 * thread's looper, and inflates the three step layouts. The layouts go to the pager in the
	 * order phone, code, password, so pager indices 0 to 2 match showStep.
	 */
	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		deviceId = AppUtils.getDeviceId(this);
		helper = new DeviceStore(this);
		handler = new Handler();
		// 手机号码步骤
		final View phoneStep = LayoutInflater.from(this).inflate(R.layout.me_registe_step_1_enter, null);
		telStepButton = (Button) phoneStep.findViewById(R.id.btn_step_enter_tel);
		telInput = (EditText) phoneStep.findViewById(R.id.et_enter_tel);

		// 验证码步骤
		final View captchaStep = LayoutInflater.from(this).inflate(R.layout.me_registe_step_2_enter_captcha, null);
		captchaStepButton = (Button) captchaStep.findViewById(R.id.btn_step_enter_captcha);
		captchaInput = (EditText) captchaStep.findViewById(R.id.et_enter_captcha);
		captchaFetchButton = (Button) captchaStep.findViewById(R.id.btn_enter_captcha_fetch);
		captchaImage = (ImageView) captchaStep.findViewById(R.id.iv_captcha);

		// 密码设置步骤
		final View passwordStep = LayoutInflater.from(this).inflate(R.layout.me_registe_step_3_enter_password, null);
		passwordStepButton = (Button) passwordStep.findViewById(R.id.btn_step_enter_password);
		passwordInput = (EditText) passwordStep.findViewById(R.id.et_enter_password);

		pageViews = new ArrayList();
		pageViews.add(phoneStep);
		pageViews.add(captchaStep);
		pageViews.add(passwordStep);
		pagerAdapter = new BannerPagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
	}

	/**
	 * Each listener receives this activity so it can reach its package-visible fields and methods;
	 * backButton comes from the base class and may be null, hence the check.
	 */
	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		pager.setOnPageChangeListener(new PageChangeListener(this));
		
		telInput.addTextChangedListener(new PhoneTextWatcher(this));
		captchaInput.addTextChangedListener(new CodeTextWatcher(this));
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));

		telStepButton.setOnClickListener(new CodeNextClickListener(this));
		captchaStepButton.setOnClickListener(new SubmitClickListener(this));
		captchaFetchButton.setOnClickListener(new NextStepClickListener(this));
		passwordStepButton.setOnClickListener(new FinishStepClickListener(this));
		if (backButton != null) {
			backButton.setOnClickListener(new BackClickListener2(this));
		}
		captchaImage.setOnClickListener(new CaptchaRefreshListener(this));
	}
	
	/**
	 * Length is the only check: any 11 trimmed characters pass, digits or not, and every other
	 * length shows a toast and returns false.
	 */
	final boolean checkMobile() {
		String text = telInput.getText().toString().trim();
		boolean result = true;
		if (text.length() != 11) {
			ToastUtils.showTextToast(this, "请输入正确的十一位手机号码", Toast.LENGTH_LONG);
			result = false;
		}
		return result;
	}
	
	/**
	 * Same pattern for the code: exactly 6 trimmed characters.
	 */
	final boolean checkCaptcha() {
		String text = captchaInput.getText().toString().trim();
		boolean result = true;
		if (text.length() != 6) {
			ToastUtils.showTextToast(this, "请输入正确的六位验证码", Toast.LENGTH_LONG);
			result = false;
		}
		return result;
	}
	
	/**
	 * The trimmed password must be 6 to 10 characters: 5 or 11 fail, while 6 and 10 pass.
	 */
	final boolean checkPassword() {
		String text = passwordInput.getText().toString().trim();
		boolean result = true;
		if (text.length() < 6 || text.length() > 10) {
			ToastUtils.showTextToast(this, "密码长度应为6-10位", Toast.LENGTH_LONG);
			result = false;
		}
		return result;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_registe);
		
		// Read before any view is built; it later decides endpoints, request fields and the title.
		forgetMode = getIntent().getBooleanExtra("forget", false);
		initViews();
		createProgressDialog();
		bindClickListeners();
		
		setTitleText(forgetMode ? "找回密码" : "用户注册");
		setHomeButtonVisible(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Past the first page, back re-enables scrolling on the custom pager and moves one
			// page left; on the first page it closes with a slide-out animation.
			if (pager.getCurrentItem() > 0) {
				pager.setCanScroll(true);
				pager.setCurrentItem(pager.getCurrentItem() - 1, true);
			} else {
				finish();
				overridePendingTransition(R.anim.left_in, R.anim.right_out);
			}
			break;
		}
		// Returns false for every key, including back after it was handled above.
		return false;
	}
}
