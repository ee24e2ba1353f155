// Stand-in for the PDF engine's internal sliding page layout: page gap, the page it slides to and
// the pages before and after a canvas.
package com.soldebex.pdf;

public class CanvasLayout {
    public float mFlingThreshold;
    public boolean mScrolling, mBounced, mTouchMoved;
    public int mMaxOffsetPage, mSavedPage;

    public int getNextPage(int page) {
        return page + 1;
    }

    public int getPreviousPage(int page) {
        return Math.max(1, page - 1);
    }

    public void scrollToPage(int page, int duration) {
        mSavedPage = mMaxOffsetPage;
        mMaxOffsetPage = page;
    }
}
