package com.soldebex.pdf;

/**
 * Provides functionality to modify the content of PDF pages.
 */
public class ContentEdit {

	/**
	 * Private constructor so the class cannot be instantiated from outside.
	 */
	private ContentEdit() {
		
	}

}
