/* Part of the stand-in server (see StubServer). */
package stubhost;

final class ConfigApi {
	private ConfigApi() {
	}

	static void register() {
	}
}
