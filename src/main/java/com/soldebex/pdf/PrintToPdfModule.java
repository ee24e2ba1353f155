package com.soldebex.pdf;

/**
 * Functions in this class allow to print documents to a pdf file. 
 */
public class PrintToPdfModule {
	
	/**
	 * Private constructor so the class cannot be instantiated from outside.
	 */
	private PrintToPdfModule() {
		
	}
}
