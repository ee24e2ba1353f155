// Stand-in for the PDF SDK's Annot: type, page and unique id, written out as an XFDF element.
package com.soldebex.pdf;

import com.soldebex.common.PDFNetException;

public class Annot {
    public static final int e_Text = 0, e_FreeText = 2, e_Highlight = 8, e_Ink = 14;
    private static final String[] NAMES = {"text", "link", "freetext", "line", "square", "circle", "polygon",
            "polyline", "highlight", "underline", "squiggly", "strikeout", "stamp", "caret", "ink"};
    final int type;
    final int page;
    String id = "";

    public Annot(int type, int page) {
        this.type = type;
        this.page = page;
    }

    /** An annotation the engine found in the view; without an engine its type is unknown (-1). */
    public Annot(long impl, Object view) {
        this(-1, 0);
    }

    public boolean isValid() throws PDFNetException {
        return type >= 0 && type < NAMES.length;
    }

    public int getType() throws PDFNetException {
        return type;
    }

    public void setUniqueID(String id) throws PDFNetException {
        this.id = id;
    }

    String toXfdf() {
        return "<" + NAMES[type] + " page=\"" + (page - 1) + "\" name=\"" + id + "\"/>";
    }
}
