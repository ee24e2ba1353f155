// Stand-in for the PDF SDK's ToolManager: holds the current tool, the enabled tool modes, the
// author and the listeners; the view's touch and draw callbacks do nothing (no annotation engine).
package com.soldebex.pdf.tools;

import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;

import com.soldebex.pdf.Annot;
import com.soldebex.pdf.CurvePainter;
import com.soldebex.pdf.PDFViewCtrl;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

public class ToolManager implements PDFViewCtrl.ToolManager {
    public enum ToolMode {
        PAN, TEXT_SELECT, INK_CREATE, TEXT_HIGHLIGHT, TEXT_HIGHLIGHTER, TEXT_ANNOT_CREATE, TEXT_UNDERLINE, TEXT_CREATE,
        RECT_CREATE, RULER_CREATE, PERIMETER_MEASURE_CREATE, AREA_MEASURE_CREATE, CALLOUT_CREATE, STAMPER,
        RUBBER_STAMPER, SIGNATURE, SOUND_CREATE, FILE_ATTACHMENT_CREATE, TEXT_LINK_CREATE, TEXT_REDACTION,
        RECT_REDACTION, FREE_HIGHLIGHTER
    }

    public interface ToolChangedListener {
        void toolChanged(Tool oldTool, Tool newTool);
    }

    public interface AnnotationModificationListener {
        void onAnnotationsAdded(Map<Annot, Integer> annots);

        void onAnnotationsPreModify(Map<Annot, Integer> annots);

        void onAnnotationsModified(Map<Annot, Integer> annots, Bundle extra);

        void onAnnotationsPreRemove(Map<Annot, Integer> annots);

        void onAnnotationsRemoved(Map<Annot, Integer> annots);

        void onAnnotationsRemovedOnPage(int page);

        void annotationsCouldNotBeAdded(String message);
    }

    final PDFViewCtrl ctrl;
    private final EnumSet<ToolMode> disabled = EnumSet.noneOf(ToolMode.class);
    private final List<ToolChangedListener> toolListeners = new ArrayList<>();
    final List<AnnotationModificationListener> annotListeners = new ArrayList<>();
    private Tool tool = new Pan();
    String authorId;
    boolean pageIndicator = true, quickMenuDisabled, editInk = true, editFromPan = true, autoSelect = true;

    public ToolManager(PDFViewCtrl ctrl) {
        this.ctrl = ctrl;
    }

    public Tool getTool() {
        return tool;
    }

    public void setTool(Tool newTool) {
        Tool old = tool;
        tool = newTool;
        for (ToolChangedListener l : toolListeners) l.toolChanged(old, newTool);
    }

    /** A new tool of the mode, or a pan tool when the mode is disabled. */
    public Tool createTool(ToolMode mode, Tool current) {
        if (disabled.contains(mode)) return new Pan();
        switch (mode) {
            case INK_CREATE: return new FreehandCreate();
            case TEXT_HIGHLIGHT: return new TextHighlightCreate();
            case TEXT_HIGHLIGHTER: return new TextHighlighter();
            case PAN: return new Pan();
            default: return new Tool(mode);
        }
    }

    /** What a tool calls when it has made annotations (annotation to page). */
    public void raiseAnnotationsAddedEvent(Map<Annot, Integer> annots) {
        for (AnnotationModificationListener l : annotListeners) l.onAnnotationsAdded(annots);
    }

    public void disableToolMode(ToolMode[] modes) {
        disabled.addAll(Arrays.asList(modes));
    }

    public void addToolChangedListener(ToolChangedListener l) {
        toolListeners.add(l);
    }

    public void addAnnotationModificationListener(AnnotationModificationListener l) {
        annotListeners.add(l);
    }

    public void setAuthorId(String id) {
        authorId = id;
    }

    public void setBuiltInPageNumberIndicatorVisible(boolean visible) {
        pageIndicator = visible;
    }

    public void setDisableQuickMenu(boolean disable) {
        quickMenuDisabled = disable;
    }

    public void setEditInkAnnots(boolean edit) {
        editInk = edit;
    }

    public void setCanOpenEditToolbarFromPan(boolean can) {
        editFromPan = can;
    }

    public void setAutoSelectAnnotation(boolean auto) {
        autoSelect = auto;
    }

    @Override
    public boolean onDrawEdgeEffects(Canvas canvas, int scrollX, int scrollY) { return false; }

    @Override
    public void onPullEdgeEffects(int pageNum, float distance) {}

    @Override
    public void onReleaseEdgeEffects() {}

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) { return false; }

    @Override
    public boolean onScaleBegin(float focusX, float focusY) { return false; }

    @Override
    public boolean onScale(float focusX, float focusY) { return false; }

    @Override
    public boolean onScaleEnd(float focusX, float focusY) { return false; }

    @Override
    public boolean onDown(MotionEvent motionEvent) { return false; }

    @Override
    public boolean onMove(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return false; }

    @Override
    public boolean onPointerDown(MotionEvent motionEvent) { return false; }

    @Override
    public boolean onLongPress(MotionEvent motionEvent) { return false; }

    @Override
    public boolean onShowPress(MotionEvent motionEvent) { return false; }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) { return false; }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) { return false; }

    @Override
    public void onPostSingleTapConfirmed() {}

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) { return false; }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) { return false; }

    @Override
    public boolean onUp(MotionEvent motionEvent, PDFViewCtrl.PriorEventMode priorEventMode) { return false; }

    @Override
    public boolean onFlingStop() { return false; }

    @Override
    public void onDoubleTapZoomAnimationBegin() {}

    @Override
    public void onDoubleTapZoomAnimationEnd() {}

    @Override
    public void onDoubleTapEnd(MotionEvent motionEvent) {}

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) { return false; }

    @Override
    public void onCustomEvent(Object obj) {}

    @Override
    public void onSetDoc() {}

    @Override
    public void onControlReady() {}

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {}

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {}

    @Override
    public void onDraw(Canvas canvas, Matrix matrix) {}

    @Override
    public void onPageTurning(int old_page, int cur_page) {}

    @Override
    public void onDocumentDownloadEvent(PDFViewCtrl.DownloadState downloadState, int page, int totalPageNum, int downloadedBytes, String filename) {}

    @Override
    public void onRenderingFinished() {}

    @Override
    public void onAnnotPainterUpdated(int pageNum, long key, CurvePainter curvePainter) {}

    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void onClose() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onConfigurationChanged(Configuration configuration) {}

    @Override
    public void onChangePointerIcon(PointerIcon pointerIcon) {}

    @Override
    public boolean isCreatingAnnotation() { return false; }
}
