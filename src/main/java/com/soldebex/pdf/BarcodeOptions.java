package com.soldebex.pdf;

import java.util.HashMap;

/**
 * Configuration options for reading codes from a document.
 * @see #BarcodeOptions()
 * @see #BarcodeOptions(String)
 */
public class BarcodeOptions extends OptionsBase {
	/**
	 * Flags for setting the type of codes.
	 */
	public static final class BarcodeTypeGroup {
	}

	/**
	 * Flags for setting the detectable orientations of codes.
	 */
	public static final class BarcodeOrientation {
	}

	/**
	 * Enum representing the barcode profile options. <p>
	 *
	 * @see #BarcodeOptions()
	 * @see #BarcodeOptions(String)
	 */
	public enum BarcodeProfile {
		/**
		 * A profile for high quality sources.
		 */
		e_high_quality_source_profile(1),
		/**
		 * A profile for low quality sources.
		 */
		e_low_quality_source_profile(2),
		/**
		 * A profile for small barcodes.
		 */
		e_small_barcodes_profile(3),
		/**
		 * A profile for natural pictures.
		 */
		e_natural_picture_profile(4);

		/**
		 * Maps each profile's integer value to its constant, for looking up values coming back
		 * from native code.
		 */
		static public final HashMap valueMap = new HashMap();

		static {
			// Runs once at class load, after all constants exist; values must stay unique or later
			// ones replace earlier entries.
			for (BarcodeProfile type : BarcodeProfile.values())
				valueMap.put(type.value, type);
		}

		/**
		 * Value numbering starts at 1, so 0 maps to no profile.
		 */
		BarcodeProfile(int value) {
			this.value = value;
		}

		/**
		 * The integer value of this result.
		 */
		public final int value;
	}

	/**
	 * Enum representing the format of the output from the barcode reading process. <p>
	 *
	 * @see #BarcodeOptions()
	 * @see #BarcodeOptions(String)
	 */
	public enum OutputFormat {
		/**
		 * Automatic output format.
		 */
		e_auto(0),
		/**
		 * Binary output format.
		 */
		e_binary(1);

		/**
		 * Lookup from integer value to OutputFormat; the raw HashMap returns null for unknown
		 * values.
		 */
		static public final HashMap valueMap = new HashMap();

		static {
			for (OutputFormat type : OutputFormat.values())
				valueMap.put(type.value, type);
		}

		/**
		 * e_auto is 0, so a zero value resolves to automatic format.
		 */
		OutputFormat(int value) {
			this.value = value;
		}

		/**
		 * The integer value of this result.
		 */
		public final int value;
	}

	/**
	 * Creates an instance of BarcodeOptions, with default options.
	 */
	public BarcodeOptions() {
		super();
	}

	/**
	 * Creates an instance of BarcodeOptions, with custom JSON-format options.
	 * @param configJSON the JSON-format options to use.
	 */
	public BarcodeOptions(String configJSON) {
		super(configJSON);
	}
}
