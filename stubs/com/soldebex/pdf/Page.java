// Stand-in for the PDF SDK's Page: only its 1-based index in the document.
package com.soldebex.pdf;

public class Page {
    private final int index;

    public Page(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
