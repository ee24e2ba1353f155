package com.soldebex.pdf;

/**
 * Defines a set of options for PDF sanitization.
 * @see #SanitizeOptions()
 * @see #SanitizeOptions(String)
 */
public class SanitizeOptions extends OptionsBase {

	/**
	 * Creates an instance of SanitizeOptions, with default options.
	 */
	public SanitizeOptions() {
		// Default options are set up by OptionsBase.
		super();
	}

	/**
	 * Creates an instance of SanitizeOptions, with custom JSON-format options.
	 * @param configJSON the JSON-format options to use for sanitization.
	 */
	public SanitizeOptions(String configJSON) {
		// The JSON string is forwarded unchanged.
		super(configJSON);
	}
}
