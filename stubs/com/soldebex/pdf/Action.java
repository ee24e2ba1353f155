// Stand-in for the PDF SDK's Action: a go-to action holding the 1-based page it targets (0: none).
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Action {
    private final int page;

    Action(int page) {
        this.page = page;
    }

    public boolean isValid() throws PDFNetException {
        return page > 0;
    }

    public Destination getDest() throws PDFNetException {
        return new Destination();
    }

    /** Stand-in for the SDK's Destination. */
    public class Destination {
        public Page getPage() throws PDFNetException {
            return new Page(page);
        }
    }
}
