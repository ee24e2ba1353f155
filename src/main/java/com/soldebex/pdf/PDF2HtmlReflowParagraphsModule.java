package com.soldebex.pdf;

/**
 * Paragraph-based reflow module for PDF to HTML conversion.
 * This class may not be instantiated directly or further inherited.
 */
public class PDF2HtmlReflowParagraphsModule {
	/**
	 * Private constructor so the class cannot be instantiated from outside.
	 */
	private PDF2HtmlReflowParagraphsModule() {

	}
}
