// Stand-in for the PDF engine's internal pool of reusable bitmaps.
package com.soldebex.pdf;

public class BitmapPool extends ImageCache {
    public static class Holder {
        public static final BitmapPool INSTANCE = new BitmapPool();
    }
}
