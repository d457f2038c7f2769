/*
 * Keeps registration and login data in a private SharedPreferences file. Each setter writes one
 * key and commits at once, and each getter supplies a default: false, -1 or "" when the key has
 * never been written.
 */
package net.drateno.woyanyan.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本机注册与登录信息，保存在SharedPreferences中
 */
public class DeviceStore {
	private static final String PREFS_NAME = "device_store";
	private final SharedPreferences prefs;

	public DeviceStore(Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** 本机是否已在服务器注册 */
	public boolean isRegistered() {
		return prefs.getBoolean("registered", false);
	}

	public void setRegistered(boolean registered) {
		// commit writes synchronously and returns only once the value is stored, so a read right
		// after sees it.
		prefs.edit().putBoolean("registered", registered).commit();
	}

	public void setLoggedIn(boolean loggedIn) {
		prefs.edit().putBoolean("logged_in", loggedIn).commit();
	}

	/** 登录状态：-1或0未登录，1、2已登录 */
	public int getLoginState() {
		// -1 means never set; any other value is stored as given.
		return prefs.getInt("login_state", -1);
	}

	public void setLoginState(int state) {
		prefs.edit().putInt("login_state", state).commit();
	}

	/** 保存的用户令牌 */
	public String getUserName() {
		// "" when no token has been saved yet.
		return prefs.getString("user_name", "");
	}

	public void setUserName(String token) {
		prefs.edit().putString("user_name", token).commit();
	}

	public void setCompanyId(String companyId) {
		prefs.edit().putString("company_id", companyId).commit();
	}

	/** 取保存的字符串，没有时返回"" */
	public String getString(String key) {
		return prefs.getString(key, "");
	}

	public void save(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
