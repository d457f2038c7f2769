package net.drateno.woyanyan.ui;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

class SkipSafeInputStream extends FilterInputStream {
	public SkipSafeInputStream(InputStream paramInputStream)
	{
		super(paramInputStream);
	}

	// Skips the full count; when the wrapped stream skips nothing, a byte is read instead.
	@Override
	public long skip(long paramLong) throws IOException
	{
		long l1 = 0L;
		while (true)
		{
			if (l1 >= paramLong)
				return l1;
			long l2 = this.in.skip(paramLong - l1);
			if (l2 == 0L)
			{
				if (read() < 0)
					return l1;
				l2 = 1L;
			}
			l1 += l2;
		}
	}
}
