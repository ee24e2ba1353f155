// Stand-in for the PDF SDK's TextHighlightCreate tool: keeps the style it is set up with.
package com.soldebex.pdf.tools;

import com.soldebex.pdf.model.AnnotStyle;

public class TextHighlightCreate extends Tool {
    AnnotStyle style;

    public TextHighlightCreate() {
        super(ToolManager.ToolMode.TEXT_HIGHLIGHT);
    }

    public void setupAnnotProperty(AnnotStyle style) {
        this.style = style;
    }
}
