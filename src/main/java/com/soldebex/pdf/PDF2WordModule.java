package com.soldebex.pdf;

/**
 * Module for converting PDF files to Word documents.
 * This class may not be instantiated directly or further inherited.
 */
public class PDF2WordModule {
	
	/**
	 * Private constructor so the class cannot be instantiated from outside.
	 */
	private PDF2WordModule() {
		
	}
}
