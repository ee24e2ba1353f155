// Stand-in for the PDF engine's internal page renderer (no renderer here): it records the canvas
// and the last request it was given.
package com.soldebex.pdf;

public class PageRenderer {
    int canvasId;
    int lastMessage;

    public void cleanUp(int level) {
        lastMessage = -level;
    }

    public void onCanvasChanged(int canvasId) {
        this.canvasId = canvasId;
    }

    public void postMessage(int what) {
        lastMessage = what;
    }
}
