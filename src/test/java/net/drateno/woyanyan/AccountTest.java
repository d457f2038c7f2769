package net.drateno.woyanyan;

import static net.drateno.woyanyan.TestSupport.next;
import static net.drateno.woyanyan.TestSupport.texts;
import static net.drateno.woyanyan.TestSupport.type;
import static net.drateno.woyanyan.TestSupport.toast;
import static net.drateno.woyanyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import net.drateno.woyanyan.ui.IntegrationMessageCollectionComment;
import net.drateno.woyanyan.ui.LoginActivity;
import net.drateno.woyanyan.ui.Me;
import net.drateno.woyanyan.ui.RegisteActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubhost.UserApi;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
		ZhApplication.userName = "";
		// The device's id, which a real device always has.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
	}

	@Test
	public void registerLogOutLogInEditNicknameAndListPoints() {
		String phone = newPhone();
		ActivityController<Me> controller = Robolectric.buildActivity(Me.class).setup();
		Me me = controller.get();
		waitFor(() -> shown(me).contains("登录后可查看"));

		me.findViewById(R.id.btn_registe).performClick();
		completeSteps(next(me, RegisteActivity.class), phone, "secret#1");

		controller.pause().resume();
		waitFor(() -> shown(me).contains("手机号：" + phone));
		me.findViewById(R.id.btn_cancel).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		waitFor(() -> shown(me).contains("登录后可查看"));

		me.findViewById(R.id.btn_login).performClick();
		LoginActivity login = next(me, LoginActivity.class);
		type(login, R.id.et_user_name, phone);
		type(login, R.id.et_user_pass, "wrong12");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> toast().contains("用户名或密码错误"));
		type(login, R.id.et_user_pass, "secret#1");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(login::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

		// A restart: the login is read back from the device store.
		controller.pause().stop().destroy();
		ZhApplication.userName = "";
		Me restarted = Robolectric.buildActivity(Me.class).setup().get();
		waitFor(() -> shown(restarted).contains("昵称：用户" + phone.substring(7)));

		restarted.findViewById(R.id.ib_edit).performClick();
		type(restarted, R.id.et_nick_name, "Tom#2026");
		restarted.findViewById(R.id.ib_edit).performClick();
		waitFor(() -> shown(restarted).contains("昵称：Tom#2026"));
		assertEquals("Tom#2026", UserApi.nicknameOf(phone));

		restarted.findViewById(R.id.rl_integration).performClick();
		IntegrationMessageCollectionComment points = next(restarted, IntegrationMessageCollectionComment.class);
		waitFor(() -> shown(points).contains("注册赠送积分"));
	}

	@Test
	public void wrongSmsCodeIsRefused() {
		String phone = newPhone();
		RegisteActivity register = Robolectric.buildActivity(RegisteActivity.class).setup().get();
		sendSms(register, phone);
		String wrong = "000000".equals(UserApi.lastSmsCode(phone)) ? "111111" : "000000";
		type(register, R.id.et_enter_captcha, wrong);
		register.findViewById(R.id.btn_step_enter_captcha).performClick();
		waitFor(() -> toast().contains("验证码错误"));
		assertEquals(1, step(register));
	}

	@Test
	public void forgottenPasswordIsReset() {
		String phone = newPhone();
		completeSteps(Robolectric.buildActivity(RegisteActivity.class).setup().get(), phone, "secret1");
		ZhApplication.userName = "";
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_forget).performClick();
		Intent request = shadowOf(login).peekNextStartedActivity();
		completeSteps(next(login, RegisteActivity.class), phone, "newpass1");
		shadowOf(login).receiveResult(request, Activity.RESULT_OK, null);
		waitFor(login::isFinishing);

		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(again, R.id.et_user_name, phone);
		type(again, R.id.et_user_pass, "newpass1");
		again.findViewById(R.id.btn_login).performClick();
		waitFor(again::isFinishing);
	}

	/** The three steps: phone, the SMS code from the server, the password; the screen closes on success. */
	private static void completeSteps(RegisteActivity register, String phone, String password) {
		sendSms(register, phone);
		type(register, R.id.et_enter_captcha, UserApi.lastSmsCode(phone));
		register.findViewById(R.id.btn_step_enter_captcha).performClick();
		waitFor(() -> step(register) == 2);
		type(register, R.id.et_enter_password, password);
		register.findViewById(R.id.btn_step_enter_password).performClick();
		waitFor(register::isFinishing);
	}

	private static String newPhone() {
		return "139" + String.format("%08d", System.nanoTime() % 100000000L);
	}

	private static void sendSms(RegisteActivity register, String phone) {
		type(register, R.id.et_enter_tel, phone);
		register.findViewById(R.id.btn_step_enter_tel).performClick();
		waitFor(() -> step(register) == 1);
		assertTrue(UserApi.lastSmsCode(phone).matches("\\d{6}"));
	}

	private static int step(RegisteActivity register) {
		return ((ViewPager) register.findViewById(R.id.vp)).getCurrentItem();
	}

	private static String shown(Activity activity) {
		return texts(activity.getWindow().getDecorView());
	}
}
