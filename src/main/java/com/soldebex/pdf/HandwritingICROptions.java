package com.soldebex.pdf;

/**
 * Defines a set of options for character recognition.
 * @see #HandwritingICROptions()
 * @see #HandwritingICROptions(String)
 */
public class HandwritingICROptions extends OptionsBase {

	/**
	 * Creates an instance of HandwritingICROptions, with default options.
	 */
	public HandwritingICROptions() {
		// Default options are set up by OptionsBase.
		super();
	}

	/**
	 * Creates an instance of HandwritingICROptions, with custom JSON-format options.
	 *
	 * @param configJSON the JSON-format options to use for the character recognition process.
	 */
	public HandwritingICROptions(String configJSON) {
		// The JSON string is forwarded unchanged to OptionsBase.
		super(configJSON);
	}
}
