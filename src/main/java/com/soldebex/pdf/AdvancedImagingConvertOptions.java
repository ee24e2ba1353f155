package com.soldebex.pdf;

/**
 * Defines a set of options for conversion with advanced document imaging.
 * @see #AdvancedImagingConvertOptions()
 * @see #AdvancedImagingConvertOptions(String)
 */
public class AdvancedImagingConvertOptions extends OptionsBase {

	/**
	 * Creates an instance of AdvancedImagingConvertOptions, with default conversion options.
	 */
	public AdvancedImagingConvertOptions() {
		// All option state lives in OptionsBase; this subclass adds nothing.
		super();
	}

	/**
	 * Creates an instance of AdvancedImagingConvertOptions, with custom JSON-format options.
	 * @param configJSON the JSON-format options to use for the conversion.
	 */
	public AdvancedImagingConvertOptions(String configJSON) {
		// The JSON string is handed unchanged to OptionsBase.
		super(configJSON);
	}
}
