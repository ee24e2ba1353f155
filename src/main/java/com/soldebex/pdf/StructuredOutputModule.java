package com.soldebex.pdf;

/**
 * Structured output module.
 */
public class StructuredOutputModule {
	
	/**
	 * Private constructor so the class cannot be instantiated from outside.
	 */
	private StructuredOutputModule() {
		
	}
}
