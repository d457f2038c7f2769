/* Part of the stand-in server (see StubServer). */
package stubhost;

final class UserApi {
	private UserApi() {
	}

	static void register() {
	}
}
