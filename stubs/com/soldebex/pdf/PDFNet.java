// Stand-in for the PDF SDK's PDFNet (engine start-up and licence check). No engine runs here:
// initialize refuses every key, so the licence check stays in force; only a test may mark it licensed.
package com.soldebex.pdf;

import android.content.Context;

import com.soldebex.common.PDFNetException;

public class PDFNet {
    private static boolean licensed;
    private static boolean initialized;

    public static void initialize(Context context, int resourceId, String licenseKey) throws PDFNetException {
        if (!licensed) {
            throw new PDFNetException("", 0L, "PDFNet", "initialize", "licence key refused: " + licenseKey);
        }
        initialized = true;
    }

    public static boolean hasBeenInitialized() {
        return initialized;
    }

    /** For tests only: lets initialize succeed in the test that calls it (AppUnderTest.stop clears the mark and the start). */
    public static void markLicensedForTest() {
        licensed = true;
    }
}
