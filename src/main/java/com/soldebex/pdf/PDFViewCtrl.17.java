/*
 * Defines a PDF-rendering ViewGroup and several nested Handler subclasses that carry events from
 * queued messages to the control's listeners. Each handler keeps only a WeakReference to the
 * control, so once the control is garbage-collected its get() returns null and later messages are
 * silently dropped. The handlers reach listeners and other state through static PDFViewCtrl
 * accessors rather than through fields of their own. UpdateHandler coalesces refresh requests, so
 * several calls made before the looper runs lead to a single purge-and-update pass.
 */
package com.soldebex.pdf;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.common.PDFNetException;
import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A view that renders a PDF document.
 */
public class PDFViewCtrl extends ViewGroup
{
    static boolean sDebugMode;
    private static final String logTag = "com.soldebex.pdf.PDFViewCtrl";
    /**
     * ReentrantLock lets the thread that already holds the lock take it again without deadlocking,
     * but each lock() needs a matching unlock().
     */
    private final Lock canvasLock = new ReentrantLock();

    private Set<Long> excludedIds;

    private boolean mKeepCache;

    private int mCacheMaxSize;
    private int mCanvasIndex;
    private int availableTileCount;

    private com.soldebex.pdf.PageLayoutHelper gestureDetector;

    private OverScroller scroller2;
    private OverScroller animScroller;

    private com.soldebex.pdf.ViewHelper mViewHelper;

    /**
     * Forwards the completed action carried in a message to the ActionCompletedListener.
     */
    public static final class ActionCompletedHandler extends Handler
    {
        /**
         * Weak so that messages still queued on the looper do not keep a detached control in
         * memory.
         */
        public final WeakReference ctrlRef;

        public ActionCompletedHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            if (ctrl != null)
            {
                ActionCompletedListener actionListener = PDFViewCtrl.getActionListener(ctrl);
                // Senders must put the Action at index 0 of a non-empty Vector; elementAt(0)
                // throws on an empty Vector, and a non-Action first element fails the cast.
                if (actionListener != null && msg.obj instanceof Vector)
                {
                    Action action = (Action) ((Vector) msg.obj).elementAt(0);
                    actionListener.onActionCompleted(action);
                }
            }
        }
    }

    /**
     * Notifies the ErrorReportListener when an error message arrives.
     */
    public static final class ErrorReportHandler extends Handler
    {
        public final WeakReference ctrlRef;

        public ErrorReportHandler(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            if (ctrl != null)
            {
                ErrorReportListener errorListener = PDFViewCtrl.getErrorListener(ctrl);
                // Errors are reported only when msg.obj is a Vector and a listener is set;
                // otherwise the message is ignored.
                if (errorListener != null && msg.obj instanceof Vector)
                {
                    String errorText = (String) ((Vector) msg.obj).elementAt(0);
                    errorListener.onError();
                }
            }
        }
    }

    /**
     * Forwards rendering events to the RenderingListener:
     * message 0 means rendering started, any other message that it finished.
     */
    public static final class RenderingHandler extends Handler {
        public final WeakReference viewRef;

        public RenderingHandler(PDFViewCtrl ctrl) {
            this.viewRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.viewRef.get();
            if (ctrl != null)
            {
                RenderingListener renderingListener = PDFViewCtrl.getRenderingListener(ctrl);
                if (renderingListener != null)
                {
                    // Only what == 0 means started; any other value, such as 1 or 2, is treated as
                    // finished.
                    if (msg.what == 0) {
                        renderingListener.onRenderingStarted();
                    } else {
                        renderingListener.onRenderingFinished();
                    }
                }
            }
        }
    }

    /**
     * The RenderingListener interface is used to provide callbacks
     * on rendering events.
     */
    public interface RenderingListener
    {
        void onRenderingStarted();
        void onRenderingFinished();
    }

    /**
     * Purges memory and updates the view when messaged while a document is set.
     */
    public static final class UpdateHandler extends Handler {
        public final WeakReference ctrlRef;

        public UpdateHandler(PDFViewCtrl ctrl) {
            this.ctrlRef = new WeakReference(ctrl);
        }

        public final void refresh() {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            if (ctrl != null)
            {
                // The animating flag is set on every call, even when no new message is queued.
                setAnimatingFlag(ctrl, true);
                // The hasMessages check coalesces requests: three refresh() calls before the
                // looper runs enqueue one message 0, so handleMessage runs once.
                if (!hasMessages(0))
                {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            // A zero document handle means no document is set, so no purge or update is attempted.
            if (ctrl != null && getDocHandle(ctrl) != 0L)
            {
                // Memory is purged before update() so the redraw starts from a trimmed cache.
                ctrl.purgeMemory();
                try {
                    ctrl.update();
                } catch (PDFNetException ignored) {
                }
            }
        }
    }

    /**
     * Callbacks for showing, positioning and removing progress and content-pending indicators; the
     * add and show calls are paired with matching remove calls.
     */
    public interface UniversalDocumentProgressIndicatorListener
    {
        void onAddProgressIndicator();

        void onRemoveProgressIndicator();

        void onShowContentPendingIndicator();

        void onRemoveContentPendingIndicator();

        void onPositionProgressIndicatorPage(Rect rect);

        void onProgressIndicatorPageVisibilityChanged(boolean z);
    }

    /**
     * Requests rendering on every message; message 1 also tells the
     * ToolManager that rendering has finished.
     */
    public static final class RenderingHandler2 extends Handler
    {
        public final WeakReference ctrlRef;

        public RenderingHandler2(PDFViewCtrl ctrl)
        {
            this.ctrlRef = new WeakReference(ctrl);
        }

        @Override
        public final void handleMessage(Message msg)
        {
            PDFViewCtrl ctrl = (PDFViewCtrl)this.ctrlRef.get();
            if (ctrl != null)
            {
                // Rendering is requested for every message, whatever its what value.
                ctrl.requestRendering();
                // Only message 1 also notifies the ToolManager, and only when getToolManager2
                // returns one.
                if (msg.what == 1)
                {
                    ToolManager toolManager = PDFViewCtrl.getToolManager2(ctrl);
                    if (toolManager != null)
                    {
                        toolManager.onRenderingFinished();
                    }
                }
            }
        }
    }
}
