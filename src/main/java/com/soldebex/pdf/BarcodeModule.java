package com.soldebex.pdf;

/**
 * BarcodeModule is the root object for the barcode detection module.
 * This class may not be instantiated directly or further inherited.
 */
public class BarcodeModule {
	/**
	 * Invalid constructor, not used.
	 */
	private BarcodeModule() {

	}
}
