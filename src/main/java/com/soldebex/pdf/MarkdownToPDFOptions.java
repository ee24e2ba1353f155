package com.soldebex.pdf;

/**
 * Defines a set of options for converting markdown to PDF.
 * @see #MarkdownToPDFOptions()
 */
public class MarkdownToPDFOptions extends ConversionOptions {

	/**
	 * Creates an instance of MarkdownToPDFOptions, with default conversion options.
	 */
	public MarkdownToPDFOptions() {
		// Defaults come from ConversionOptions.
		super();
	}
}
