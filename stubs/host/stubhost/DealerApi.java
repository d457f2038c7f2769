/* Part of the stand-in server (see StubServer). */
package stubhost;

final class DealerApi {
	private DealerApi() {
	}

	static void register() {
	}
}
