// Stand-in for the PDF SDK's Pan tool.
package com.soldebex.pdf.tools;

public class Pan extends Tool {
    public Pan() {
        super(ToolManager.ToolMode.PAN);
    }
}
