/* Part of the stand-in server (see StubServer). */
package stubhost;

final class MoreApi {
	private MoreApi() {
	}

	static void register() {
	}
}
