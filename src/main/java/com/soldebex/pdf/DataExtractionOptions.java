package com.soldebex.pdf;

/**
 * Defines a set of options for data extraction.
 * @see #DataExtractionOptions()
 * @see #DataExtractionOptions(String)
 */
public class DataExtractionOptions extends OptionsBase {

	/**
	 * Creates an instance of DataExtractionOptions, with default options.
	 */
	public DataExtractionOptions() {
		// Defaults come entirely from OptionsBase.
		super();
	}

	/**
	 * Creates an instance of DataExtractionOptions, with custom JSON-format options.
	 * @param configJSON the JSON options for data extraction.
	 */
	public DataExtractionOptions(String configJSON) {
		// The JSON string is passed through to OptionsBase without checks here.
		super(configJSON);
	}
}
