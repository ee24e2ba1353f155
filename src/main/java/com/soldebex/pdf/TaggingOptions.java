package com.soldebex.pdf;

/**
 * Defines a set of options for tagging PDF.
 * @see #TaggingOptions()
 * @see #TaggingOptions(String)
 */
public class TaggingOptions extends OptionsBase {

	/**
	 * Creates an instance of TaggingOptions, with default tagging options.
	 */
	public TaggingOptions() {
		// Defaults come from OptionsBase.
		super();
	}

	/**
	 * Creates an instance of TaggingOptions, with custom JSON-format options.
	 * @param configJSON the JSON-format options to use for tagging.
	 */
	public TaggingOptions(String configJSON) {
		// The JSON string is forwarded unchanged.
		super(configJSON);
	}
}
