package com.soldebex.pdf;

import java.util.HashMap;

/**
 * Defines a set of options for transforming and localizing a PDF file.
 * @see #TransPDFOptions()
 * @see #TransPDFOptions(String)
 */
public class TransPDFOptions extends OptionsBase {

	/**
	 * Enum representing the version options for working with XLIFF. <p>
	 */
	public enum XLIFFVersion {
		/**
		 * XLIFF version 1
		 */
		e_xliff_version_1(1),
		/**
		 * XLIFF version 2
		 */
		e_xliff_version_2(2);

		/**
		 * Lookup from version number to constant; 1 and 2 are the only keys.
		 */
		static public final HashMap valueMap = new HashMap();
		static {for (XLIFFVersion type : XLIFFVersion.values()) valueMap.put(type.value, type);}
		/**
		 * The value is the XLIFF major version number itself.
		 */
		XLIFFVersion(int value) {  this.value = value; };
		/** The integer value of this result. */
		public final int value;
	}
	
	/**
	 * Creates an instance of TransPDFOptions, with default options.
	 */
	public TransPDFOptions() {
		// Defaults come from OptionsBase.
		super();
	}

	/**
	 * Creates an instance of TransPDFOptions, with custom JSON-format options.
	 * @param configJSON the JSON-format options to use.
	 */
	public TransPDFOptions(String configJSON) {
		// The JSON string is forwarded unchanged to OptionsBase.
		super(configJSON);
	}
}
