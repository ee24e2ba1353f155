// Stand-in for the PDF SDK's FreehandCreate tool: keeps the style it is set up with.
package com.soldebex.pdf.tools;

import com.soldebex.pdf.model.AnnotStyle;

public class FreehandCreate extends Tool {
    AnnotStyle style;

    public FreehandCreate() {
        super(ToolManager.ToolMode.INK_CREATE);
    }

    public void setupAnnotProperty(AnnotStyle style) {
        this.style = style;
    }

    public void commitAnnotation() {
    }
}
