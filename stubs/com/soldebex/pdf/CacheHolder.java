// Stand-in for the PDF engine's internal cache holder: gives the shared bitmap pool.
package com.soldebex.pdf;

public class CacheHolder {
    public static class BitmapPool {
        public static final com.soldebex.pdf.BitmapPool instance = com.soldebex.pdf.BitmapPool.Holder.INSTANCE;
    }
}
