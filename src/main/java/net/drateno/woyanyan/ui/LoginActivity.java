/*
 * Logs a user in from a name and password form, putting the trimmed credentials into URL path
 * segments for one of two login endpoints. The boolean extra "for_ship" picks the endpoint and
 * response handler; in that mode onResume also hides the forget and register buttons and changes
 * the name field. Any OK activity result is passed straight back to the caller and the screen
 * closes.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.DeviceStore;
import net.drateno.woyanyan.view.ToastUtils;

public class LoginActivity extends BaseActivity{
	/**
	 * Modes passed to validateInput. Login needs only a valid name and password; register also
	 * needs the confirmation to match.
	 */
	private int MODE_LOGIN = 0;
	private int MODE_REGISTER = 1;
	DeviceStore deviceStore;
	private EditText userNameInput;
	private EditText passwordInput;
	private EditText passwordConfirmInput;
	private Button loginButton;
	private Button registerButton;
	/**
	 * Read once in onCreate, before submitLogin or onResume use it.
	 */
	private Boolean forShip;

	/**
	 * Checks run in order, and only the first failing rule shows a toast. A mode other than the
	 * two constants returns false with no toast.
	 */
	private boolean validateInput(int mode) {
		boolean result = false;
		String userName = userNameInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		String passwordConfirm = passwordConfirmInput.getText().toString()
				.trim();

		// Trimmed names need at least 6 characters ("abcde" fails, "abcdef" passes), and passwords
		// must be 6 to 20 characters, so a 21-character password is refused.
		if (userName.length() <= 5) {
			ToastUtils.showTextToast(LoginActivity.this, "用户名不符合要求",
					Toast.LENGTH_SHORT);
		} else if (password.length() < 6 || password.length() > 20) {
			ToastUtils.showTextToast(LoginActivity.this, "密码长度应为6-20",
					Toast.LENGTH_SHORT);
		} else if (mode == MODE_LOGIN) {
			result = true;
		} else if (mode == MODE_REGISTER) {
			if (!password.equals(passwordConfirm)) {
				ToastUtils.showTextToast(LoginActivity.this, "两次输入的密码不同",
						Toast.LENGTH_SHORT);
				// After a mismatch only the confirmation field is cleared, leaving name and
				// password for another try.
				passwordConfirmInput.setText("");
			} else {
				result = true;
			}
		}
		return result;
	}

	final void submitLogin() {
		if (validateInput(MODE_LOGIN)) {
			// The keyboard is hidden and the loading view shown only after validation passes, so a
			// rejected form stays editable beside its toast.
			InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(this.getCurrentFocus()
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

			showLoading();
			String userName = userNameInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			if (forShip) {
				// Name and password are URI-encoded so that characters such as / or spaces stay
				// inside their own path segment.
				String url = "http://trace.traceportal.example/api/manageUtil/login/"+Uri.encode(userName)+"/"+Uri.encode(password);
				ApiClient.getInstance().get(
						url,
						new LoginResponseHandler(this));

			} else {
				// The default endpoint, whose response goes to LoginVerifyHandler rather than
				// LoginResponseHandler.
				String url = "http://api2.checkapp.example/user/login/"+ Uri.encode(userName)+"/"+Uri.encode(password);
				ApiClient.getInstance().get(
						url,
						new LoginVerifyHandler(this));

			}
		}
	}
	@Override
	protected void initViews() {
		super.initViews();
		userNameInput = (EditText) findViewById(R.id.et_user_name);
		passwordInput = (EditText) findViewById(R.id.et_user_pass);
		passwordConfirmInput = (EditText) findViewById(R.id.et_user_pass_comfirm);

		registerButton = (Button) findViewById(R.id.btn_reg);

		loginButton = (Button) findViewById(R.id.btn_login);

	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		// The device store is created in this setup step, after initViews.
		deviceStore = new DeviceStore(this);

	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		// Runs after initViews, so the buttons looked up there are already set.
		registerButton.setOnClickListener(new LoginRegisterClickListener(this));

		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		findViewById(R.id.btn_forget).setOnClickListener(
				new LoginForgetPasswordClickListener(this));

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code counts. Each OK result is passed on to this screen's caller,
		// setIntent(data) makes data this activity's intent, and the screen closes with a
		// slide-down.
		if (resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			setIntent(data);
			finish();
			overridePendingTransition(0, R.anim.layout_down);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_login);
		// Defaults to false when the extra is missing.
		forShip = getIntent().getBooleanExtra("for_ship", false);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("用户登录");
	}

	@Override
	protected void onResume() {
		super.onResume();
		InputMethodManager mgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Requests the keyboard on the name field every time the screen resumes.
		mgr.showSoftInput(userNameInput, 0);
		// The hiding and restyling repeat on each resume, with the same effect every time.
		if (forShip) {
			findViewById(R.id.btn_forget).setVisibility(View.GONE);
			registerButton.setVisibility(View.GONE);
			userNameInput.setInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
			userNameInput.setHint("请输入账号");
		}
	}


	
}
