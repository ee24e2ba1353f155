/*
 * Maps a screen density factor to the name of the density bucket whose lower bound it reaches,
 * checking from the highest threshold down.
 */
package br.com.fendavo.bookshelf.domain.bookshelf.utils;

import android.content.Context;

public class DensityHelper {
    public static String getDensityName(Context context) {
        // A null context gives density 0, which falls through every threshold to "mdpi".
        float density = context != null ? context.getResources().getDisplayMetrics().density : 0;
        return getDensityName(density);
    }

    public static String getDensityName(float density) {
        // Example: 2.625 fails 4.0 and 3.0 but passes 2.0, giving "xhdpi".
        if (density >= 4.0) {
            return "xxxhdpi";
        }
        if (density >= 3.0) {
            return "xxhdpi";
        }
        if (density >= 2.0) {
            return "xhdpi";
        }
        if (density >= 1.5) {
            return "hdpi";
        }
        return "mdpi";
    }
}
