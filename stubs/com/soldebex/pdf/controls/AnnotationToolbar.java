// Stand-in for the PDF SDK's annotation toolbar: an empty bar that tracks which tool it shows.
package com.soldebex.pdf.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.tools.ToolManager;

public class AnnotationToolbar extends FrameLayout {
    public interface AnnotationToolbarListener {
        void onAnnotationToolbarShown();

        void onAnnotationToolbarClosed();

        void onShowAnnotationToolbarByShortcut(int shortcutButtonId);
    }

    private ToolManager toolManager;
    private AnnotationToolbarListener listener;
    private boolean showing, editing, stayDown;

    public AnnotationToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(ToolManager toolManager) {
        this.toolManager = toolManager;
    }

    public void setButtonStayDown(boolean stayDown) {
        this.stayDown = stayDown;
    }

    public void setAnnotationToolbarListener(AnnotationToolbarListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isInEditMode() {
        return editing;
    }

    private void show() {
        showing = true;
        if (listener != null) listener.onAnnotationToolbarShown();
    }

    public void selectTool(View view, int buttonId) {
        show();
        // Any non-zero button picks text highlight here, where the SDK toolbar picks the tool of
        // the pressed button.
        if (toolManager != null && buttonId != 0) toolManager.setTool(toolManager.createTool(ToolManager.ToolMode.TEXT_HIGHLIGHT, null));
    }

    public void showEditToolbar(ToolManager.ToolMode mode, Annot annot, int page) {
        show();
        editing = true;
        if (toolManager != null) toolManager.setTool(toolManager.createTool(mode, null));
    }

    public void close() {
        showing = editing = false;
        if (toolManager != null) toolManager.setTool(toolManager.createTool(ToolManager.ToolMode.PAN, null));
        if (listener != null) listener.onAnnotationToolbarClosed();
    }

    /**
     * Empty here; the SDK refreshes its buttons.
     */
    public void updateButtonsVisibility() {
    }
}
