/* Part of the stand-in server (see StubServer). */
package stubhost;

final class ProductApi {
	private ProductApi() {
	}

	static void register() {
	}
}
