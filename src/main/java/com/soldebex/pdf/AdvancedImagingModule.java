package com.soldebex.pdf;

/**
 * AdvancedImagingModule is the root object for the Advanced Document Imaging module.
 * This class may not be instantiated directly or further inherited.
 */
public class AdvancedImagingModule {
	
	/**
	 * Private constructor so the class cannot be instantiated from outside.
	 */
	private AdvancedImagingModule() {
		
	}
}
