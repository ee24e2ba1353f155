// Stand-in for the PDF engine's internal scroll-time render helper: tracks whether it runs.
package com.soldebex.pdf;

public class ScrollRenderHelper {
    boolean running = true;

    public void resume() {
        running = true;
    }
}
