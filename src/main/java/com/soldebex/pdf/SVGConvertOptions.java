package com.soldebex.pdf;

/**
 * Defines a set of options when converting a PDF file to SVG format.
 * @see #SVGConvertOptions()
 * @see #SVGConvertOptions(String)
 */
public class SVGConvertOptions extends OptionsBase {

	/**
	 * Creates an instance of SVGConvertOptions, with default options for the conversion process.
	 */
	public SVGConvertOptions() {
		// Defaults come from OptionsBase.
		super();
	}

	/**
	 * Creates an instance of SVGConvertOptions, with custom JSON-format options.
	 * @param configJSON the JSON-format options to use for the conversion.
	 */
	public SVGConvertOptions(String configJSON) {
		// The JSON string is forwarded unchanged to OptionsBase.
		super(configJSON);
	}
}
