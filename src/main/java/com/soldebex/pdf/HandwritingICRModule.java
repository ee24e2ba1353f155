package com.soldebex.pdf;

/**
 * Handwriting character recognition module.
 * This class may not be instantiated directly or further inherited.
 */
public class HandwritingICRModule {
	/**
	 * Private constructor so the class cannot be instantiated from outside.
	 */
	private HandwritingICRModule() {

	}
}
