// Stand-in for the PDF SDK's CustomFilter: a filter whose I/O is done by the subclass's callbacks
// on the user object it was made with.
package com.soldebex.filters;

import com.soldebex.common.PDFNetException;

public abstract class CustomFilter extends Filter {
    public static final int READ_MODE = 0, WRITE_MODE = 1;
    protected final int mode;
    protected final Object userObject;

    public CustomFilter(int mode, Object userObject) throws PDFNetException {
        this.mode = mode;
        this.userObject = userObject;
    }

    public abstract long onRead(byte[] buf, Object userObject);

    public abstract long onWrite(byte[] buf, Object userObject);

    public abstract long onSeek(long offset, int origin, Object userObject);

    public abstract long onTell(Object userObject);

    public abstract long onFlush(Object userObject);

    public abstract void onDestroy(Object userObject);

    public abstract long onCreateInputIterator(Object userObject);
}
