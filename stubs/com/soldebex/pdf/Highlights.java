// Stand-in for the PDF SDK's Highlights: the page and quad points of a found text run.
package com.soldebex.pdf;

public class Highlights {
    public long handle;
    public final int page;
    public final double[] quads;

    public Highlights(int page, double[] quads) {
        this.page = page;
        this.quads = quads;
        handle = page; // the renderer selects a run by its page
    }
}
