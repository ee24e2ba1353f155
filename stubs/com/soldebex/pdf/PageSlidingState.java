// Stand-in for the PDF engine's internal page sliding state.
package com.soldebex.pdf;

public class PageSlidingState {
    public boolean isSliding;
}
