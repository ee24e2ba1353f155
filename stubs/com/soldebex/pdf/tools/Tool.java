// Stand-in for the PDF SDK's tool base: a tool knows its mode and the mode to go to next.
package com.soldebex.pdf.tools;

public class Tool {
    final ToolManager.ToolMode mode;
    ToolManager.ToolMode next;

    Tool(ToolManager.ToolMode mode) {
        this.mode = mode;
    }

    public ToolManager.ToolMode getToolMode() {
        return mode;
    }

    public void setNextToolModeHelper(ToolManager.ToolMode mode) {
        next = mode;
    }
}
