package com.soldebex.pdf;

/**
 * This class represents the Reflow object, wrapping a native reflow handle.
 */
public class Reflow implements AutoCloseable {

	/**
	 * Constructs the Reflow object from a native handle.
	 * 
	 * @param handle the native handle of the reflow object
	 */
	public Reflow(long handle) {
		// Takes ownership of the handle; release will destroy it.
		this.handle = handle;
	}

	/**
	 * Destroys the Reflow instance.
	 */
	public final void close() {
		// Same as release; either may be called more than once.
		release();
	}

	/**
	 * Zeroing after Destroy keeps a repeated call, or a later finalize, from freeing the handle
	 * twice.
	 */
	public final void release() {
		if(handle != 0) {
			Destroy(handle);
			handle = 0;
		}
	}

	/**
	 * Destroys the Reflow instance. 
	 */
	public final void finalize() {
		// Frees the handle if the owner never called close.
		release();
	}

	/**
	 * The static natives take the raw handle, so callers must not pass one that has already been
	 * released.
	 */
	public static native void Destroy(long handle);

	/**
	 * Returns a string of XML, which forms the content stream of the annotation.
	 */
	public static native String GetAnnot(long handle, String encode);

	/**
	 * Generates and returns a string of HTML content.
	 */
	public static native String GetHtml(long handle);

	/**
	 * Sets the annotation content from a string.
	 */
	public static native String SetAnnot(long handle, String annotString);

	/**
	* If set to true, text over images will not be reflowed.
	*/
	public static native void SetDoNotReflowTextOverImages(long handle, boolean doNot);

	/**
	* Sets whether text markup is included in the HTML output.
	*/
	public static native void SetHTMLOutputTextMarkup(long handle, boolean output);

	/**
	* If set to true, enables background image removal.
	*/
	public static native void SetHideBackgroundImages(long handle, boolean hide);

	/**
	* If set to true, images under invisible text are hidden.
	*/
	public static native void SetHideImagesUnderInvisibleText(long handle, boolean hide);

	/**
	* If set to true, images under text are hidden.
	*/
	public static native void SetHideImagesUnderText(long handle, boolean hide);

	/**
	* If set to true, images are included.
	*/
	public static native void SetIncludeImages(long handle, boolean include);

	/**
	* Specifies the message shown when there is no content to reflow.
	*/
	public static native void SetMessageWhenNoReflowContent(long handle, String additionalHTML);

	/**
	* Specifies the message shown when reflow fails.
	*/
	public static native void SetMessageWhenReflowFailed(long handle, String additionalHTML);

	/**
	 * Zero means released; the native setters must not receive it.
	 */
	public long handle;
}
