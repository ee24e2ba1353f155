// Stand-in for androidtagview's TagContainerLayout (co.lujun:androidtagview, not served by Maven
// Central): a ViewGroup that lays its TagViews out in wrapping rows and reports taps by position.
package co.lujun.androidtagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TagContainerLayout extends ViewGroup {
    private TagView.OnTagClickListener listener;

    public TagContainerLayout(Context context) { super(context); }

    public TagContainerLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public TagContainerLayout(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setOnTagClickListener(TagView.OnTagClickListener listener) { this.listener = listener; }

    public void addTag(String label) {
        TagView tag = new TagView(getContext(), label);
        tag.setOnClickListener(v -> { if (listener != null) listener.onTagClick(indexOfChild(tag), label); });
        tag.setOnLongClickListener(v -> {
            if (listener != null) listener.onTagLongClick(indexOfChild(tag), label);
            return true;
        });
        tag.cross.setOnClickListener(v -> { if (listener != null) listener.onTagCrossClick(indexOfChild(tag)); });
        addView(tag);
    }

    public void removeAllTags() { removeAllViews(); }

    /** Places the children in rows (when lay is true) and returns {width, height} of the content. */
    private int[] flow(int maxWidth, boolean lay) {
        // Spacing is a fixed 4dp here; the real layout takes its horizontal and vertical intervals
        // from XML attributes, which these constructors pass on but never read.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        int x = 0, y = 0, rowH = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int w = c.getMeasuredWidth(), h = c.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) { x = 0; y += rowH; rowH = 0; }
            if (lay) c.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + gap;
            rowH = Math.max(rowH, h + gap);
            width = Math.max(width, x - gap);
        }
        return new int[] {width, y + rowH};
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        measureChildren(widthSpec, heightSpec);
        int max = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int[] size = flow(max, false);
        setMeasuredDimension(resolveSize(size[0] + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(size[1] + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }
}
