/* Part of the stand-in server (see StubServer). */
package stubhost;

final class CompanyApi {
	private CompanyApi() {
	}

	static void register() {
	}
}
