/*
 * Stand-in for the old Weibo auth SDK (com.b.a.a, obfuscated, not served by any registry): a_2 =
 * Oauth2AccessToken; (token, expiresIn seconds), a() = isSessionValid, d() = getExpiresTime (ms).
 */
package com.b.a.a;

public class a_2 {
	public final String token;
	public final long expiresTime;

	public a_2(String token, String expiresIn) {
		this(token, expiresIn == null || expiresIn.length() == 0 ? 0L
				: System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L);
	}

	public a_2(String token, long expiresTime) {
		this.token = token;
		this.expiresTime = expiresTime;
	}

	public boolean a() {
		return token != null && token.length() > 0 && System.currentTimeMillis() < expiresTime;
	}

	public long d() {
		return expiresTime;
	}
}
