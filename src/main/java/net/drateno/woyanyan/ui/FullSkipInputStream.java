package net.drateno.woyanyan.ui;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Guarantees skip(n) advances n bytes unless the stream ends first.
 */
class FullSkipInputStream extends FilterInputStream {

	public FullSkipInputStream(InputStream in) {
		super(in);
	}
	
	@Override
	public long skip(long n) throws IOException {
		long skipped = 0L;
		// Example: skip(100) where the inner stream skips 40, then 0, reads one byte, then skips
		// 59, returns 100.
		while ( skipped < n ) {
			long step = in.skip(n - skipped);
			if ( step == 0L ) {
				// skip made no progress: read one byte, stop at end of stream
				if ( read() < 0 )
					break;
				step++;
			}
			skipped += step;
		}
		
		return skipped;
	}

}
