// Stand-in for the PDF SDK's com.soldebex.common.PDFNetException (the engine's checked error).
package com.soldebex.common;

public class PDFNetException extends Exception {
    public PDFNetException(String message) {
        super(message);
    }

    public PDFNetException(String cond, long line, String file, String function, String message) {
        super(message);
    }
}
