package com.soldebex.pdf;

import java.util.HashMap;

/**
 * Defines a set of options for find and replace operations.
 * @see #FindReplaceOptions()
 * @see #FindReplaceOptions(String)
 */
public class FindReplaceOptions extends OptionsBase {

	/**
	 * Reflow option types for the find and replace options.
	 */
	public enum ReflowType {
		/**
		 * Reflow text.
		 */
		e_text(1),
		/**
		 * Reflow until the end of a line.
		 */
		e_line(2),
		/**
		 * Reflow until the end of a paragraph.
		 */
		e_para(3);

		/**
		 * Values start at 1; 0 is not a valid reflow type.
		 */
		ReflowType(int i) {
			value = i;
		}

		/**
		 * Integer-to-constant lookup filled once at class load; an unknown integer returns null.
		 */
		static public final HashMap valueMap = new HashMap();

		static {
			for (ReflowType type : ReflowType.values()) {
				valueMap.put(type.value, type);
			}
		}

		/**
		 * Integer values for ReflowType.
		 */
		public final int value;
	}

	/**
	 * Horizontal alignment types for the find and replace options.
	 */
	public enum HorizAlignment {
		/**
		 * Left alignment.
		 */
		e_left(1),
		/**
		 * Center alignment.
		 */
		e_center(2),
		/**
		 * Right alignment.
		 */
		e_right(3),
		/**
		 * Full alignment.
		 */
		e_full(4);

		/**
		 * Values 1 to 4; 0 does not map to any alignment.
		 */
		HorizAlignment(int i) {
			value = i;
		}

		/**
		 * Lookup by integer value, built once when the enum loads.
		 */
		static public final HashMap valueMap = new HashMap();

		static {
			for (HorizAlignment type : HorizAlignment.values()) {
				valueMap.put(type.value, type);
			}
		}

		/**
		 * Integer values for HorizAlignment.
		 */
		public final int value;
	}

	/**
	 * Match type options for the find and replace options.
	 */
	public enum MatchType {
		/**
		 * Exact match.
		 */
		e_exact(1),
		/**
		 * Wildcards.
		 */
		e_wildcards(2),
		/**
		 * Regex.
		 */
		e_regex(3);

		/**
		 * Values 1 to 3; 0 has no match type.
		 */
		MatchType(int i) {
			value = i;
		}

		/**
		 * Lookup by integer value; keys must stay unique across constants.
		 */
		static public final HashMap valueMap = new HashMap();

		static {
			for (MatchType type : MatchType.values()) {
				valueMap.put(type.value, type);
			}
		}

		/**
		 * Integer values for MatchType.
		 */
		public final int value;
	}

	/**
	 * Creates an instance of FindReplaceOptions, with default options.
	 */
	public FindReplaceOptions() {
		// Defaults come from OptionsBase.
		super();
	}

	/**
	 * Creates an instance of FindReplaceOptions, with custom JSON-format options.
	 *
	 * @param configJSON the JSON-format options to use for the find and replace process.
	 */
	public FindReplaceOptions(String configJSON) {
		// The JSON string is forwarded unchanged.
		super(configJSON);
	}
}
