// Stand-in for androidtagview's TagView (co.lujun:androidtagview, not served by Maven Central):
// one tag, its text and a cross the person taps to remove it.
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TagView extends LinearLayout {
    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public final TextView text, cross;

    public TagView(Context context, String label) {
        super(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE0E0E0);
        bg.setCornerRadius(pad * 2);
        setBackground(bg);
        text = new TextView(context);
        text.setText(label);
        cross = new TextView(context);
        cross.setText("  \u2715");
        addView(text);
        addView(cross);
    }

    public String getText() { return text.getText().toString(); }
}
