// Stand-in for the PDF SDK's TextSearchResult: a found text with its highlights.
package com.soldebex.pdf;

public class TextSearchResult {
    private final String text;
    private final Highlights highlights;

    public TextSearchResult(String text, Highlights highlights) {
        this.text = text;
        this.highlights = highlights;
    }

    public String getResultStr() {
        return text;
    }

    public Highlights getHighlights() {
        return highlights;
    }
}
