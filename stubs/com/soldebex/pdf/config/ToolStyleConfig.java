// Stand-in for the PDF SDK's ToolStyleConfig: each annotation type's colour kept in shared preferences.
package com.soldebex.pdf.config;

import android.content.Context;

import com.soldebex.pdf.model.AnnotStyle;

public class ToolStyleConfig {
    private static final ToolStyleConfig INSTANCE = new ToolStyleConfig();

    public static ToolStyleConfig getInstance() {
        return INSTANCE;
    }

    public AnnotStyle getCustomAnnotStyle(Context context, int annotType, String extraTag) {
        return new AnnotStyle(annotType, context.getSharedPreferences("tool_style", 0).getInt(annotType + extraTag, 0));
    }

    public void saveAnnotStyle(Context context, AnnotStyle style, String extraTag) {
        // Only the colour is saved, where the SDK keeps the whole style.
        context.getSharedPreferences("tool_style", 0).edit().putInt(style.getAnnotType() + extraTag, style.getColor()).apply();
    }
}
