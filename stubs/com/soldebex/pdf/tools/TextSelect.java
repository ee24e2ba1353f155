// Stand-in for the PDF SDK's TextSelect tool.
package com.soldebex.pdf.tools;

public class TextSelect extends Tool {
    public TextSelect() {
        super(ToolManager.ToolMode.TEXT_SELECT);
    }

    TextSelect(ToolManager.ToolMode mode) {
        super(mode);
    }

    public void closeQuickMenu() {
    }

    public void clearSelection() {
    }
}
