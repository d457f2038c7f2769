/* Part of the stand-in server (see StubServer). */
package stubhost;

final class ScanApi {
	private ScanApi() {
	}

	static void register() {
	}
}
