// Stand-in for the PDF engine's internal page bitmap cache (no renderer here: it holds the bitmaps
// put into it and can be switched off and cleared).
package com.soldebex.pdf;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class ImageCache {
    public boolean enabled = true;
    final List<Bitmap> bitmaps = new ArrayList<>();

    public void clear() {
        bitmaps.clear();
    }

    public static class Holder {
        public static final ImageCache INSTANCE = new ImageCache();
    }

    public static class SharedBitmapCache {
        public static final ImageCache instance = Holder.INSTANCE;
    }
}
