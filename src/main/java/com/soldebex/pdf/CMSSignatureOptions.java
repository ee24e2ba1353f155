package com.soldebex.pdf;

/**
 * Settings for signing a document using a CMS signature.
 */
public class CMSSignatureOptions implements AutoCloseable {

	/**
	 * Creates CMS signature options with default settings.
	 */
	public CMSSignatureOptions() {
		// Allocates a native object that this instance owns until close or finalize.
		handle = Create();
	}

	/**
	 * Wraps an existing native CMSSignatureOptions handle.
	 */
	public CMSSignatureOptions(long handle) {
		// Takes ownership: close will destroy this handle, so the caller must not destroy it
		// separately.
		this.handle = handle;
	}

	/**
	 * Free underlying CMSSignatureOptions resources.
	 */
	public final void close() {
		// Zeroing the handle after Destroy makes repeated close or a later finalize a no-op.
		if(handle != 0) {
			Destroy(handle);
			handle = 0;
		}
	}

	/**
	 * Free underlying CMSSignatureOptions resources.
	 */
	public final void finalize() {
		// Fallback release if close was never called; same guard prevents a double destroy.
		if(handle != 0) {
			Destroy(handle);
			handle = 0;
		}
	}

	public native static long Create();

	public native static void Destroy(long handle);

	/**
	 * Zero means already released or never set.
	 */
	public long handle;
}
