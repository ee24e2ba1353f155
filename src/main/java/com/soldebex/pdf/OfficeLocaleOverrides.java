package com.soldebex.pdf;

/**
 * Defines a set of options for specifying the locale to use when converting a document.
 * @see #OfficeLocaleOverrides()
 * @see #OfficeLocaleOverrides(String)
 */
public class OfficeLocaleOverrides extends ConversionOptions {

	/**
	 * Creates an instance of OfficeLocaleOverrides, with default options.
	 */
	public OfficeLocaleOverrides() {
		// Defaults come from ConversionOptions.
		super();
	}

	/**
	 * Returns the handle of the underlying options object.
	 * @return the handle.
	 */
	@Override
	public final long getOverrideId() {
		// Exposes the handle of the inherited impl; that object must not be released while this id
		// is in use.
		return impl.handle;
	}

	/**
	 * Creates an instance of OfficeLocaleOverrides, with custom JSON-format options.
	 *
	 * @param configJSON the JSON-format options to use for the conversion.
	 */
	public OfficeLocaleOverrides(String configJSON){
		// The JSON string is forwarded unchanged to ConversionOptions.
		super(configJSON);
	}
}
