// Stand-in for the PDF SDK's Utils helpers the app calls.
package com.soldebex.pdf.utils;

import android.content.ContentResolver;
import android.content.Context;

public class Utils {
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static ContentResolver getContentResolver(Context context) {
        return context == null ? null : context.getContentResolver();
    }
}
