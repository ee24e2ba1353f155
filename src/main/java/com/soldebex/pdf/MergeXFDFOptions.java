package com.soldebex.pdf;

/**
 * Defines a set of options for merging XFDF data.
 * @see #MergeXFDFOptions()
 * @see #MergeXFDFOptions(String)
 */
public class MergeXFDFOptions extends OptionsBase {

	/**
	 * Creates an instance of MergeXFDFOptions, with default options.
	 */
	public MergeXFDFOptions() {
		// Default options are set up by OptionsBase.
		super();
	}

	/**
	 * Creates an instance of MergeXFDFOptions, with custom JSON-format options.
	 * @param configJSON the JSON-format options to use for the merge.
	 */
	public MergeXFDFOptions(String configJSON) {
		// The JSON string is forwarded unchanged.
		super(configJSON);
	}
}
