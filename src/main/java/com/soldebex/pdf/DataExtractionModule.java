package com.soldebex.pdf;

import java.util.HashMap;

/**
 * Data Extraction module. This class may not be instantiated directly.
 */
public class DataExtractionModule {
	/**
	 * Types of specialized engines which may be used for data extraction.
	 */
	public enum DataExtractionEngine {
		/**
		 * Engine for detecting tables.
		 */
		e_tabular(0),
		/**
		 * Engine for detecting form data.
		 */
		e_form(1),
		/**
		 * Engine for detecting document structure.
		 */
		e_doc_structure(2),
		/**
		 * Engine for detecting key value pairs in forms.
		 */
		e_form_key_value(3),
		/**
		 * Engine for detecting generic key value pairs.
		 */
		e_generic_key_value(4),
		/**
		 * Engine for document classification.
		 */
		e_doc_classification(5);

		/**
		 * The integer value of this result.
		 */
		public final int value;

		/**
		 * Values run from 0 through 5 in declaration order.
		 */
		DataExtractionEngine(int enumVal) { value = enumVal; }

		/**
		 * Maps an integer value back to its engine; missing keys yield null.
		 */
		static public final HashMap valueMap = new HashMap();

		static {
			for (DataExtractionEngine type : DataExtractionEngine.values()) {
				valueMap.put(type.value, type);
			}
		}
	}
	
	/**
	 * Private constructor so the class cannot be instantiated from outside.
	 */
	private DataExtractionModule() {
	}
}
