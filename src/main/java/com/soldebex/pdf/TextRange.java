/*
 * Owns a native text range handle, created or wrapped, and deletes it at most once via close or
 * finalize, which reset it to zero.
 */
package com.soldebex.pdf;

public class TextRange implements AutoCloseable {

	public TextRange() {
		handle = TextRangeCreate();
	}

	public final void close()
	{
		if(this.handle != 0) {
			Delete(this.handle);
			this.handle = 0;
		}
	}

	public final void finalize()
	{
		if(this.handle != 0) {
			Delete(this.handle);
			this.handle = 0;
		}
	}

	public native static long TextRangeCreate();

	public native static void Delete(long handle);

	// Wraps an existing native handle; the second parameter is unused.
	public TextRange(long handle, Object dummy) {
		// A handle wrapped here is later deleted by close or finalize.
		this.handle = handle;
	}

	public long handle;
}
