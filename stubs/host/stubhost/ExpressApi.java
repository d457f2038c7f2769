/* Part of the stand-in server (see StubServer). */
package stubhost;

final class ExpressApi {
	private ExpressApi() {
	}

	static void register() {
	}
}
