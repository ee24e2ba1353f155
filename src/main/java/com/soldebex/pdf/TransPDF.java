package com.soldebex.pdf;

/**
 * TransPDF module for localizing PDF content.
 */
public class TransPDF {
	/**
	 * Unused constructor.
	 */
	private TransPDF() {
	}
}
