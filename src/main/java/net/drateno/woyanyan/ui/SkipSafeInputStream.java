package net.drateno.woyanyan.ui;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkipSafeInputStream extends FilterInputStream {
	public SkipSafeInputStream(InputStream in)
	{
		super(in);
	}

	// Skips the full count; when the wrapped stream skips nothing, a byte is read instead.
	@Override
	public long skip(long n) throws IOException
	{
		long skipped = 0L;
		while (true)
		{
			if (skipped >= n)
				return skipped;
			long step = this.in.skip(n - skipped);
			if (step == 0L)
			{
				// read() consumes one byte to make progress. At end of stream, the partial count
				// is returned.
				if (read() < 0)
					return skipped;
				step = 1L;
			}
			skipped += step;
		}
	}
}
