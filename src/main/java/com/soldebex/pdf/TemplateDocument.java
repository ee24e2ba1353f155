package com.soldebex.pdf;

/**
 * The TemplateDocument class wraps a native template document.
 */
public class TemplateDocument implements AutoCloseable {

	/**
	* Releases the template document object and all associated resources.
	* Identical to finalize().
	*/
	public final void close() {
		// Checking for zero lets close run more than once, and after finalize, without destroying
		// twice.
		if(this.handle != 0) {
			Destroy(this.handle);
			this.handle = 0;
		}
	}
	
	/**
	* Releases the template document object and all associated resources.
	* Identical to close().
	*/
	public final void finalize() {
		// Covers instances that were never closed; after close this does nothing.
		if(this.handle != 0) {
			Destroy(this.handle);
			this.handle = 0; // Reset handle
		}
	}

	/**
	* Constructs a new TemplateDocument instance and gives it ownership of the 
	* input native TemplateDocument object pointer.
	* 
	* @param impl the native pointer of the TemplateDocument object to be 
	* managed by this instance.
	*/
	public TemplateDocument(long impl) {
		// From here on this instance owns the native object and will destroy it.
		handle = impl;
	}

	/**
	* Destroys the native TemplateDocument object and releases all resources associated with it.
	* 
	* @param impl the native pointer of the TemplateDocument object to be destroyed.
	*/
	public native static void Destroy(long impl);
	
	/**
	 * Zero marks a released document.
	 */
	public long handle;
}
