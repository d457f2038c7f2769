/* Part of the stand-in server (see StubServer). */
package stubhost;

final class NewsApi {
	private NewsApi() {
	}

	static void register() {
	}
}
