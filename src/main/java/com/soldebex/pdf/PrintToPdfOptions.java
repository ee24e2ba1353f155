package com.soldebex.pdf;

/**
 * Defines a set of options for printing to pdf.
 * @see #PrintToPdfOptions()
 * @see #PrintToPdfOptions(String)
 */
public class PrintToPdfOptions extends OptionsBase {

	/**
	 * Creates an instance of PrintToPdfOptions, with default options for printing to pdf.
	 */
	public PrintToPdfOptions() {
		// Defaults come from OptionsBase.
		super();
	}

	/**
	 * Creates an instance of PrintToPdfOptions, with custom JSON-format options.
	 *
	 * @param configJSON the JSON-format options to use for printing to pdf.
	 */
	public PrintToPdfOptions(String configJSON) {
		// The JSON string is forwarded unchanged.
		super(configJSON);
	}
}
