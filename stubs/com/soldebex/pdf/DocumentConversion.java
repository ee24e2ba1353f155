// Stand-in for the PDF SDK's DocumentConversion. No converter here: a conversion never reports
// success (status 1).
package com.soldebex.pdf;

public class DocumentConversion {
    public long impl;

    public static int GetConversionStatus(long impl) {
        return 0;
    }
}
