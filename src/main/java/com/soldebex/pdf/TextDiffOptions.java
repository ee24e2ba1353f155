package com.soldebex.pdf;

/**
 * Defines a set of options for comparing documents.
 * @see #TextDiffOptions()
 * @see #TextDiffOptions(String)
 */
public class TextDiffOptions extends OptionsBase {

	/**
	 * Creates an instance of TextDiffOptions, with default options.
	 */
	public TextDiffOptions() {
		// Defaults come from OptionsBase.
		super();
	}

	/**
	 * Creates an instance of TextDiffOptions, with custom JSON-format options.
	 * @param configJSON the JSON-format options to use for the comparison.
	 */
	public TextDiffOptions(String configJSON) {
		// The JSON string is forwarded unchanged.
		super(configJSON);
	}
}
