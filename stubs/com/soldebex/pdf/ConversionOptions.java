// Stand-in for the PDF SDK's ConversionOptions (options for converting a document to PDF). No converter
// runs here (see DocumentConversion): the options are an empty dictionary, impl, named by its handle.
package com.soldebex.pdf;

import com.soldebex.sdf.Obj;

public class ConversionOptions {
    protected Obj impl = new Obj();

    public ConversionOptions() {
    }

    public ConversionOptions(String configJSON) {
    }

    public long getOverrideId() {
        return impl.handle;
    }
}
