// Stand-in for the PDF SDK's search highlighter tool: keeps the pattern it was started with.
package com.soldebex.pdf.tools;

public class TextHighlighter extends TextSelect {
    private String pattern;

    public TextHighlighter() {
        super(ToolManager.ToolMode.TEXT_HIGHLIGHTER);
    }

    public void start(String pattern, boolean matchCase, boolean wholeWord, boolean regex) {
        this.pattern = pattern;
    }

    public String getSearchPattern() {
        return pattern;
    }

    public void update() {
    }

    public void clear() {
        pattern = null;
    }
}
