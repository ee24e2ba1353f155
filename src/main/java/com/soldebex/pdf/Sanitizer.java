package com.soldebex.pdf;

/**
 * Sanitizer provides a mechanism to reduce or remove security threats from documents.
 * This class may not be instantiated directly or further inherited.
 */
public class Sanitizer {
	/**
	 * Private constructor so the class cannot be instantiated from outside.
	 */
	private Sanitizer() {

	}
}
