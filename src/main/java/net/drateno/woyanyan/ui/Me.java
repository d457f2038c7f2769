/*
 * Shows the personal center, swapping the content container between a login/register view and a
 * user-info view according to the login state kept in DeviceStore. A logged-in state triggers a
 * request for the user's info, which MeInfoHandler receives along with this activity; the user can
 * edit the nickname, which is sent to the server, or log out, which clears stored credentials and
 * runs a follow-up task after a delay. The info view's widgets exist only after showLoggedInView
 * has inflated it, so methods that touch them depend on that call having run.
 */
package net.drateno.woyanyan.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.DeviceStore;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “我”页面
 * 
 * 当没有登录时，显示登录按钮和注册按钮
 * 当已经登录，则显示账号与积分等信息
 */
public class Me extends BaseActivity {

	private String modifyNicknameUrl = "http://api2.appserver.example/user/modify_nickname/";
	int retryCount = 0;
	private DeviceStore session;

	private LinearLayout container;

	/**
	 * Static bridge letting the separate response-handler class reach the private showUserInfo.
	 */
	static void applyUserInfo(Me me, JSONObject object) {
		me.showUserInfo(object);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {   // 创建页面逻辑
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_new);
		forShip = getIntent().getBooleanExtra("for_ship", false);
		super.initViews();  // 页面中的UI控件初始化
		super.createProgressDialog();
		super.bindClickListeners();
		session = new DeviceStore(this);
		setBackButtonVisible(false);
		setTitleText("个人中心");
		container = (LinearLayout) findViewById(R.id.ll_content);   // 登录/未登录视图的父容器
		showLoading();
		checkLoginState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		int loginState = session.getLoginState();   // 获取当前的登录状态
		// States 1 and 2 count as logged in; any other value shows the login view. This also runs
		// right after onCreate, so a logged-in start requests user info here as well as from
		// checkLoginState.
		if (loginState != 1 && loginState != 2) {
			showLoginFailView();
		} else {
			loadUserInfo();
		}
	}

	private Boolean forShip; // Intent中的for_ship标记

	private void checkLoginState() {    // 如果用户已经处于登录了，就去加载用户的信息
		String name = session.getUserName();  // 获取保存的用户名
		int loginState = session.getLoginState();   // 获取当前的登录状态
		// Only -1 and 0 are treated as logged out here; any other value, including ones other than
		// 1 and 2, copies the name into ZhApplication and loads user info.
		if (loginState == -1 || loginState == 0) {   // 未登录时只关闭加载提示
			hideLoading();
		} else {
			ZhApplication.userName = name;
			loadUserInfo();
		}
	}

	String nickname;
	AlertDialog dialog;

	TextView nickNameText;
	private EditText nickNameEdit;
	private TextView phoneText;
	private TextView integrationText;
	private TextView collectionText;
	private TextView commentText;
	private TextView couponText;
	private TextView orderText;
	private TextView ruleText;
	private Button cancelButton;
	private ImageButton editButton;
	private int money = 0;

	/**
	 * Click handler for the rows: each listed row sets extra_type 1 to 4 for the shared detail
	 * screen, and the integration row also passes the current money value. Coupon and order rows
	 * only toast and return before startActivity; any other id starts the screen with no
	 * extra_type.
	 */
	public void Click(View v) { // 布局中各栏目的点击事件
		Intent intent = new Intent(this, IntegrationMessageCollectionComment.class);
		switch (v.getId()) {
		case R.id.rl_integration:   // 点击“积分”栏
			intent.putExtra("extra_type", 1).putExtra("integration", money);
			break;
		case R.id.rl_message:
			intent.putExtra("extra_type", 2);
			break;
		case R.id.rl_collection:
			intent.putExtra("extra_type", 3);
			break;
		case R.id.rl_comment:
			intent.putExtra("extra_type", 4);
			break;
		case R.id.rl_coupon:
			ToastUtils.showTextToast(this, "没有优惠券", Toast.LENGTH_SHORT);
			return;
		case R.id.rl_order:
			ToastUtils.showTextToast(this, "没有订单", Toast.LENGTH_SHORT);
			return;
		}
		startActivity(intent);
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	private void loadUserInfo() {
		showLoading();
		ApiClient.getInstance().get("http://api2.appserver.example/user/myInfo", new MeInfoHandler(this));
	}

	/**
	 * Needs showLoggedInView to have run, since it writes to that view's widgets. money is kept so
	 * the integration row can pass it on. A JSONException stops at the failing field, leaving
	 * earlier fields already set.
	 */
	private void showUserInfo(JSONObject object) {
		try {
			ZhApplication.account = JsonUtil.getString(object, "account");
			nickNameText.setText("昵称：" + JsonUtil.getString(object, "nickname"));
			phoneText.setText("手机号：" + JsonUtil.getString(object, "account"));
			money = JsonUtil.getInt(object, "money");
			integrationText.setText("" + money);
			collectionText.setText(JsonUtil.getString(object, "favorites_count"));
			commentText.setText(JsonUtil.getString(object, "comments_count"));
			ruleText.setText(JsonUtil.getString(object, "point_explain"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The edit button toggles: when the edit box is hidden it opens it; otherwise it submits. The
	 * trimmed nickname must have at least three characters, so "ab" is rejected with a toast while
	 * "abc" is sent and the keyboard is hidden.
	 */
	final void toggleNicknameEdit() {
		int visibility = nickNameEdit.getVisibility();
		if (visibility == View.GONE) {
			showNicknameEdit();
			nickNameEdit.performClick();
		} else {
			nickname = nickNameEdit.getText().toString().trim();
			if (nickname.length() <= 2) {
				ToastUtils.showTextToast(this, "输入的昵称长度太短", Toast.LENGTH_SHORT);
			} else {
				showLoading();
				// The nickname is appended to the URL path percent-encoded.
				ApiClient.getInstance().get(modifyNicknameUrl + Uri.encode(nickname), new MeNicknameHandler(this));
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	/**
	 * Clears the name in memory and in DeviceStore, marks the session logged out with state -1,
	 * then runs MeLogoutSuccessRunnable 1500 ms later while the loading indicator shows.
	 */
	final void logout() {
		ZhApplication.userName = "";
		session.setUserName("");
		session.setLoggedIn(false);
		session.setLoginState(-1);
		showLoading();
		new Handler().postDelayed(new MeLogoutSuccessRunnable(this), 1500);
	}

	private void showNicknameEdit() {
		nickNameEdit.setVisibility(View.VISIBLE);
		nickNameText.setVisibility(View.GONE);
		editButton.setImageResource(R.drawable.me_new_edit_complete);
		editButton.setContentDescription("完成");
	}

	final void showNicknameText() {
		nickNameEdit.setVisibility(View.GONE);
		nickNameText.setVisibility(View.VISIBLE);
		editButton.setImageResource(R.drawable.me_new_edit);
		editButton.setContentDescription("编辑");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is consumed here, so the screen stays open while the edit is dropped.
		if (keyCode == KeyEvent.KEYCODE_BACK && nickNameEdit != null && nickNameEdit.getVisibility() == View.VISIBLE) {    // 编辑昵称时按下“返回”键，重新加载用户信息
			loadUserInfo();
			return true;
		}
		return false;
	}

	final void showLoginFailView() {    // 显示未登录时的页面
		// Clearing first keeps a single child in the container, whichever view was shown before.
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}
		View loginFailView = LayoutInflater.from(this).inflate(R.layout.me_layout_login_fail, null);    // 有注册和登录按钮的页面
		container.addView(loginFailView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		loginFailView.findViewById(R.id.btn_registe).setOnClickListener(new MeRegisterClickListener(this)); // 用户注册
		loginFailView.findViewById(R.id.btn_login).setOnClickListener(new MeLoginClickListener(this));  // 登陆
	}

	final void showLoggedInView() { // 已经成功登录时，显示用户信息的页面
		if (container.getChildCount() > 0) {
			container.removeAllViews();
		}
		View loginSuccessView = LayoutInflater.from(this).inflate(R.layout.me_layout_login_success, null);
		container.addView(loginSuccessView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// These lookups replace the fields each time the view is rebuilt, so they always point at
		// the current info view.
		nickNameText = (TextView) loginSuccessView.findViewById(R.id.tv_nick_name);
		phoneText = (TextView) loginSuccessView.findViewById(R.id.tv_tel_num);
		integrationText = (TextView) loginSuccessView.findViewById(R.id.tv_integration);
		collectionText = (TextView) loginSuccessView.findViewById(R.id.tv_collection);
		commentText = (TextView) loginSuccessView.findViewById(R.id.tv_comment);
		couponText = (TextView) loginSuccessView.findViewById(R.id.tv_coupon);
		orderText = (TextView) loginSuccessView.findViewById(R.id.tv_order);
		ruleText = (TextView) loginSuccessView.findViewById(R.id.tv_rule);
		cancelButton = (Button) loginSuccessView.findViewById(R.id.btn_cancel);
		editButton = (ImageButton) loginSuccessView.findViewById(R.id.ib_edit);
		nickNameEdit = (EditText) loginSuccessView.findViewById(R.id.et_nick_name);
		cancelButton.setOnClickListener(new MeLogoutClickListener(this));   // 点击“注销”按钮
		editButton.setOnClickListener(new MeActionClickListener(this));
	}

}
