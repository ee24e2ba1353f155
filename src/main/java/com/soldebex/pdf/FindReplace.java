package com.soldebex.pdf;

/**
 * FindReplace provides find and replace operations in a PDF document.
 */
public class FindReplace {

	/**
	 * Invalid Constructor
	 */
	private FindReplace() {
	}

}
