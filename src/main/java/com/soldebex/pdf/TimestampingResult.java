package com.soldebex.pdf;

/**
 * Represents the result of a timestamping operation.
 */
public class TimestampingResult implements AutoCloseable {

	/**
	* Constructs a new TimestampingResult instance and gives it ownership of the 
	* input native TimestampingResult object pointer.
	* 
	* @param impl the native pointer of the TimestampingResult object to be 
	* managed by this instance.
	*/
	public TimestampingResult(long impl) {
		// Takes ownership of the native result; close or finalize destroys it.
		handle = impl;
	}

	/**
	* Destroys the underlying native TimestampingResult object and releases all resources associated with it.
	*/
	public native static void Destroy(long handle);
	
	/**
	* Destroys this TimestampingResult instance and releases all resources associated with it.
	* Identical to finalize().
	*/
	public final void close() {
		// Zeroing after Destroy prevents a double free on a repeated close or a later finalize.
		if(handle != 0) {
			Destroy(handle);
			handle = 0;
		}
	}

	/**
	* Destroys this TimestampingResult instance and releases all resources associated with it.
	* Identical to close().
	*/
	public final void finalize() {
		// Releases the result only if close has not already done so.
		if(handle != 0) {
			Destroy(handle);
			handle = 0; // Reset handle
		}
	}
	
	/**
	 * Zero means released.
	 */
	public long handle;
}
