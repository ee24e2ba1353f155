/*
 * Declares a custom ViewGroup for PDF pages, together with its listener interfaces, view-mode
 * enums, a large set of private state and several Handler subclasses. Each Handler subclass
 * declared here reaches the control through a WeakReference and does nothing once the control has
 * been collected, so queued messages never keep it alive. Between them these handlers run
 * repeating progressive render steps, fold memory purge requests into one pending message, report
 * rendering start and finish, request rendering, and tell document-load listeners that a document
 * is ready. The static methods that take a PDFViewCtrl read, set, increment or decrement its
 * private fields or forward to private methods, which is how the nested handlers reach its state.
 */
package com.soldebex.pdf;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewGroup;
import android.widget.OverScroller;
import com.soldebex.filters.SecondaryFileFilter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PDFViewCtrl extends ViewGroup {

    /**
     * am(ctrl) returns the listener set here. It is a single field rather than a list, so only one
     * is held at a time.
     */
    public interface ActionCompletedListener {
        void onActionCompleted(Action action);
    }

    public interface ErrorReportListener {
        void a();
    }

    public interface TextSearchListener {
        void a();

        void b(TextSearchResult result);
    }

    /**
     * Forwards rendering start (what == 0) and finish events to the rendering listener.
     */
    public static final class l_2 extends Handler {
        /**
         * Weak, so a message still queued on this handler can't keep the control and its views
         * from being collected.
         */
        public final WeakReference a;

        public l_2(PDFViewCtrl ctrl) {
            a = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) a.get();
            // Skips the message both when the control is gone and when C(ctrl), the rendering
            // listener field bP, is null.
            if (ctrl != null && PDFViewCtrl.C(ctrl) != null) {
                // Only what 0 means started; any other value, e.g. 1 or 5, is reported as
                // finished.
                if (message.what == 0) {
                    PDFViewCtrl.C(ctrl).onRenderingStarted();
                    return;
                }
                PDFViewCtrl.C(ctrl).onRenderingFinished();
            }
        }
    }

    /**
     * Runs a progressive render step and schedules the next one.
     */
    public static final class i_2 extends Handler {
        public final WeakReference a;

        public i_2(PDFViewCtrl ctrl) {
            a = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) a.get();
            if (ctrl != null) {
                // L renders only under its own conditions, but the next step is posted regardless,
                // and nothing in this handler ends the cycle while the control is alive.
                PDFViewCtrl.L(ctrl);
                // The delay is the control's O field in milliseconds, e.g. O = 50 runs a step
                // about every 50 ms.
                sendEmptyMessageDelayed(0, PDFViewCtrl.M(ctrl));
            }
        }
    }

    /**
     * Frees memory and refreshes the view.
     */
    public static final class k_2 extends Handler {
        public final WeakReference a;

        public k_2(PDFViewCtrl ctrl) {
            a = new WeakReference<>(ctrl);
        }

        /**
         * L calls this after an OutOfMemoryError. It calls j(ctrl, true), then queues what 0 only
         * if none is pending, so a burst of failures leads to one purge.
         */
        public final void a() {
            PDFViewCtrl ctrl = (PDFViewCtrl) a.get();
            if (ctrl != null) {
                PDFViewCtrl.j(ctrl, true);
                if (!hasMessages(0)) {
                    sendEmptyMessage(0);
                }
            }
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) a.get();
            // Purges and updates only while dc, the value handed to DoProgressiveRender and
            // GetFindTextProgress, is non-zero.
            if (ctrl != null && PDFViewCtrl.N(ctrl) != 0L) {
                ctrl.purgeMemory();
                ctrl.update();
            }
        }
    }

    public static final class m extends Handler {
        public final WeakReference a;

        public m(PDFViewCtrl ctrl) {
            a = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) a.get();
            if (ctrl != null) {
                // Every message requests rendering; only what 1 also reports finish, and only if
                // t(ctrl) returns non-null.
                ctrl.requestRendering();
                if (message.what == 1 && PDFViewCtrl.t(ctrl) != null) {
                    PDFViewCtrl.t(ctrl).onRenderingFinished();
                }
            }
        }
    }

    public interface UniversalDocumentConversionListener {
        void onConversionEvent(ConversionState state, int value);
    }

    /**
     * Each mode carries an int code in field a, which a(int) maps back to the constant.
     */
    public enum PageViewMode {
        FIT_PAGE(0),
        FIT_WIDTH(1),
        FIT_HEIGHT(2),
        ZOOM(3),
        NOT_DEFINED(-1);

        /**
         * Code-to-constant lookup for a(int), filled by the static block below, which runs after
         * all five constants are built.
         */
        public static final SparseArray g = new SparseArray<>(5);
        public final int a;

        static {
            PageViewMode[] modes = values();
            for (PageViewMode mode : modes) {
                // The five codes differ, so no put overwrites another.
                g.put(mode.a, mode);
            }
        }

        PageViewMode(int value) {
            a = value;
        }

        /**
         * Returns null for a code with no mode, e.g. a(7), since SparseArray.get gives null for a
         * missing key; a(-1) gives NOT_DEFINED.
         */
        public static PageViewMode a(int value) {
            return (PageViewMode) g.get(value);
        }
    }

    public enum o_2 {
        VERTICAL,
        HORIZONTAL,
        NONE,
        UNKNOWN
    }

    /**
     * Notifies the document load listeners once a document has finished loading.
     */
    public static final class d_2 extends Handler {
        public final WeakReference a;

        public d_2(PDFViewCtrl ctrl) {
            a = new WeakReference<>(ctrl);
        }

        @Override
        public final void handleMessage(Message message) {
            PDFViewCtrl ctrl = (PDFViewCtrl) a.get();
            if (ctrl != null) {
                // Load listeners are told only when the list exists and P(ctrl), the bK flag, is
                // true; k(ctrl, false) is called before any of them runs.
                if (PDFViewCtrl.O(ctrl) != null && PDFViewCtrl.P(ctrl)) {
                    PDFViewCtrl.k(ctrl, false);
                    // The copy-on-write list is iterated over a snapshot, so a listener may add or
                    // remove listeners inside onDocumentLoaded without disturbing this loop.
                    for (DocumentLoadListener listener : (CopyOnWriteArrayList<DocumentLoadListener>) PDFViewCtrl.O(ctrl)) {
                        listener.onDocumentLoaded();
                    }
                }
                // Runs for every message, whether or not listeners were notified.
                PDFViewCtrl.f(ctrl).e();
            }
        }
    }

    public enum n_2 {
        SCALE,
        VERTICAL_SCROLL,
        HORIZONTAL_SCROLL,
        UNKNOWN
    }

    /**
     * bN holds these listeners, and av(ctrl) returns that list.
     */
    public interface PageSlidingListener {
        void onScrollOffsetChanged(int canvasScrollSpaceHorizontal, int canvasScrollSpaceVertical);
    }

    public interface OnPageLayoutChangeListener {
        void a();
    }

    /**
     * Gets a page number, a width, a height and an int pixel array; al(ctrl) returns the list
     * holding these listeners.
     */
    public interface ThumbAsyncListener {
        void h(int page, int width, int height, int[] pixels);
    }

    /**
     * The zoom scaling factor used when zooming in or out.
     */
    public static final double SCROLL_ZOOM_FACTOR = 1.5;
    static boolean a;
    static boolean b;
    private static final String c;
    private static boolean d;
    private static int K;
    /**
     * Public, static and not final, so assigning either default changes it for every later reader
     * in the process.
     */
    public static int DEFAULT_BG_COLOR;
    public static int DEFAULT_DARK_BG_COLOR;
    private boolean T;
    private boolean U;
    private boolean V;
    private boolean W;
    private float aR;
    private float aS;
    private float aT;
    private float aU;
    private float aV;
    private float aW;
    private float aX;
    private int aY;
    private int aZ;
    private MotionEvent ad;
    private boolean ae;
    /**
     * A plain ArrayList, unlike the CopyOnWriteArrayList listener lists, so changing it while
     * another loop iterates over it throws ConcurrentModificationException.
     */
    private ArrayList<TextSearchListener> bB;
    private CopyOnWriteArrayList<UniversalDocumentConversionListener> bD;
    private boolean bE;
    private CopyOnWriteArrayList<DocumentLoadListener> bJ;
    private ArrayList<ThumbAsyncListener> bM;
    private ArrayList<PageSlidingListener> bN;
    private ActionCompletedListener bO;
    private c_2 bS;
    private ToolManager bT;
    private boolean bY;
    private float ba;
    private float bb;
    private float bc;
    private float bd;
    private float be;
    private int bo;
    private float bp;
    private float bq;
    private boolean br;
    private PointF bs;
    private float bt;
    private boolean bu;
    private boolean bv;
    private boolean bw;
    private CopyOnWriteArrayList<OnCanvasSizeChangeListener> cD;
    private CopyOnWriteArrayList<OnPageLayoutChangeListener> cE;
    private n_2 cs;
    private float ct;
    private float cu;
    private float cv;
    private PageViewMode cz;
    private int[] da;
    private Thread dw;
    private ExternalAnnotManager e;
    private Bitmap n;
    private int p;
    private int q;
    private boolean w;
    /**
     * n(ctrl) hands this lock out, so code outside the class can lock on the same instance.
     */
    private final Lock j = new ReentrantLock();
    private final Lock k = new ReentrantLock();
    private PointF B = new PointF(0.0F, 0.0F);
    private final Lock C = new ReentrantLock();
    private int D;
    private int E;
    private int F;
    private int G;
    private int H;
    private SparseArray<android.graphics.Rect> I;
    private Set<Long> L;
    private int aA;
    private int aB;
    private int aC;
    private int aD;
    private int aE;
    private int aF;
    private int aG;
    private int aH;
    private int aI;
    private int aJ;
    private int aK;
    private int aL;
    private RectF aM;
    private RectF aN;
    private SparseArray<RectF> aO;
    private SparseArray<RectF> aP;
    private double bl;
    /**
     * Final but not set here, so every constructor must assign it; the same holds for cX, cY and
     * the handler fields.
     */
    private final Lock cj;
    private boolean cl;
    private boolean cm;
    private int cn;
    private int co;
    private boolean cp;
    private boolean cq;
    private o_2 cr;
    private boolean cw;
    private SparseIntArray cx;
    private SparseIntArray cy;
    private boolean cA;
    private boolean cB;
    private boolean cC;
    private int cG;
    private android.graphics.Rect cI;
    private android.graphics.Rect cJ;
    private android.graphics.Rect cK;
    private android.graphics.Rect cL;
    private android.graphics.Rect cM;
    private android.graphics.Rect cN;
    private android.graphics.Rect cO;
    private RectF cP;
    private RectF cQ;
    private RectF cR;
    private float cS;
    private float cT;
    private float cU;
    private float cV;
    private UniversalDocumentConversionListener cW;
    private final AtomicInteger cX;
    private final AtomicBoolean cY;
    private boolean cZ;
    private GestureDetector de;
    private ScaleGestureDetector df;
    /**
     * One handler of each kind per control, all final, so messages for a given control always go
     * to the same instances; A, D and others hand them out.
     */
    private final i_2 dg;
    private final m dh;
    private final k_2 di;
    private final d_2 dj;
    private final b_2 dk;
    private final l_2 dl;
    private final h_2 dm;
    private final q_2 dn;
    private final p_2 do_;
    private final t_2 dp;
    private final g_2 dq;
    private final e_2 dr;
    private final f ds;
    private final s_2 dt;
    private final a_2 du;
    private final r_2 dv;
    private boolean bR;
    private boolean s;
    private boolean o;
    private boolean r;
    private boolean t;
    private boolean u;
    private SparseArray<double[]> cH;
    private boolean M;
    private int N;
    private int O;
    private boolean P;
    private boolean Q;
    private boolean R;
    private boolean S;
    private boolean bf;
    private boolean aa;
    private boolean ac;
    private boolean A;
    private int v;
    private TextSearchListener bA;
    private int bx;
    private boolean by;
    private boolean bz;
    private CopyOnWriteArrayList<PageChangeListener> bF;
    private int bG;
    private int bH;
    private PageChangeState bI;
    private CopyOnWriteArrayList<DocumentDownloadListener> bC;
    private RenderingListener bP;
    private UniversalDocumentProgressIndicatorListener bQ;
    private boolean bK;
    private ErrorReportListener bL;
    private double bg;
    private double bh;
    private ZoomLimitMode bi;
    private double bj;
    private double bk;
    private double bm;
    private double bn;
    private PageViewMode bU;
    private PageViewMode bV;
    private PagePresentationMode bW;
    private com.soldebex.pdf.e_2.a_2[] az;
    private List<Integer> J;
    private int x;
    private int y;
    private Paint al;
    private Paint am;
    private boolean bX;
    private boolean bZ;
    private int z;
    private Paint an;
    private Paint ao;
    private Paint ap;
    private Paint aq;
    private Paint ar;
    private Paint as;
    private Paint at;
    private Paint au;
    private Paint av;
    private Paint aw;
    private Paint ax;
    private Paint ay;
    private com.soldebex.pdf.e_2 l;
    private com.soldebex.pdf.c_2 m;
    private OverScroller f_2;
    private OverScroller g;
    private OverScroller h;
    private Matrix ag;
    private Matrix af;
    private android.graphics.Rect ah;
    private android.graphics.Rect ai;
    private RectF aj;
    private RectF ak;
    private boolean ca;
    private boolean ab;
    private boolean cb;
    private boolean cc;
    private int cd;
    private int ce;
    private j_2 cf;
    private int aQ;
    private com.soldebex.pdf.f i;
    private Object cg;
    private int ch;
    private int ci;
    private boolean ck;
    private u_2 cF;
    private long dc;
    private long dd;
    private long db;

    static {
        // Holds this class's fully qualified name.
        c = "com.soldebex.pdf.PDFViewCtrl";
        d = false;
        K = 2;
        DEFAULT_BG_COLOR = -1709592;
        DEFAULT_DARK_BG_COLOR = -14606047;
    }

    /**
     * Hands out the i_2 handler, so callers can post messages that start or continue the
     * progressive render cycle.
     */
    public static i_2 A(PDFViewCtrl ctrl) {
        return ctrl.dg;
    }

    public static int B(PDFViewCtrl ctrl) {
        return ctrl.N;
    }

    /**
     * The rendering listener that l_2 notifies; while it is null, those messages are dropped.
     */
    public static RenderingListener C(PDFViewCtrl ctrl) {
        return ctrl.bP;
    }

    /**
     * Hands out the l_2 handler; sending it what 0 reports rendering started, and any other what
     * reports finished.
     */
    public static l_2 D(PDFViewCtrl ctrl) {
        return ctrl.dl;
    }

    public static g_2 E(PDFViewCtrl ctrl) {
        return ctrl.dq;
    }

    public static e_2 F(PDFViewCtrl ctrl) {
        return ctrl.dr;
    }

    public static int G(PDFViewCtrl ctrl) {
        return ctrl.cG;
    }

    public static f H(PDFViewCtrl ctrl) {
        return ctrl.ds;
    }

    public static s_2 I(PDFViewCtrl ctrl) {
        return ctrl.dt;
    }

    public static a_2 J(PDFViewCtrl ctrl) {
        return ctrl.du;
    }

    public static boolean K(PDFViewCtrl ctrl) {
        return ctrl.ab;
    }

    /**
     * Runs one progressive render pass; on running out of memory, schedules a memory purge.
     */
    public static void L(PDFViewCtrl ctrl) {
        try {
            // A render pass needs M to be true and getColorPostProcessMode() to return 0;
            // otherwise the method returns without rendering.
            if (ctrl.M && ctrl.getColorPostProcessMode() == 0) {
                DoProgressiveRender(ctrl.dc);
                return;
            }
        } catch (Exception e) {} catch (OutOfMemoryError oom) {
            // The static b flag picks the reporting route: a(4, ...) with a(true) when set, Log.e
            // under tag PDFNet otherwise.
            if (b) {
                a(4, "progressive render ran out of memory", a(true));
            } else {
                Log.e("PDFNet", "progressive render ran out of memory");
            }
            // Asks k_2 for a purge; while one is already pending, no second message is queued.
            ctrl.di.a();
        }
    }

    public static int M(PDFViewCtrl ctrl) {
        // i_2 reads this as its delay between steps.
        return ctrl.O;
    }

    public static long N(PDFViewCtrl ctrl) {
        // k_2 reads this and skips purging while it is zero.
        return ctrl.dc;
    }

    public static CopyOnWriteArrayList O(PDFViewCtrl ctrl) {
        // Returned as a raw list; d_2 casts it back to DocumentLoadListener elements before
        // iterating.
        return ctrl.bJ;
    }

    public static boolean P(PDFViewCtrl ctrl) {
        // d_2 pairs this with O(ctrl) to decide whether load listeners are told.
        return ctrl.bK;
    }

    public static CopyOnWriteArrayList Q(PDFViewCtrl ctrl) {
        return ctrl.bF;
    }

    public static int R(PDFViewCtrl ctrl) {
        return ctrl.bG;
    }

    public static int S(PDFViewCtrl ctrl) {
        return ctrl.bH;
    }

    public static PageChangeState T(PDFViewCtrl ctrl) {
        return ctrl.bI;
    }

    public static MotionEvent U(PDFViewCtrl ctrl) {
        return ctrl.ad;
    }

    public static Object V(PDFViewCtrl ctrl) {
        // Returned as plain Object; callers cast it themselves.
        return ctrl.cg;
    }

    public static int W(PDFViewCtrl ctrl) {
        // Post-decrement: returns bx as it was before lowering it, e.g. bx 3 returns 3 and leaves
        // 2.
        return ctrl.bx--;
    }

    public static Thread X(PDFViewCtrl ctrl) {
        return ctrl.dw;
    }

    public static PagePresentationMode Y(PDFViewCtrl ctrl) {
        return ctrl.bW;
    }

    public static void Z(PDFViewCtrl ctrl) {
        ctrl.s();
    }

    public static float a(PDFViewCtrl ctrl, float value) {
        return ctrl.a(value);
    }

    public static OverScroller aA(PDFViewCtrl ctrl) {
        return ctrl.h;
    }

    public static int aB(PDFViewCtrl ctrl) {
        return ctrl.aI;
    }

    public static int aC(PDFViewCtrl ctrl) {
        return ctrl.aJ;
    }

    public static boolean aD(PDFViewCtrl ctrl) {
        return ctrl.ck;
    }

    public static OverScroller aE(PDFViewCtrl ctrl) {
        return ctrl.g;
    }

    public static int aF(PDFViewCtrl ctrl) {
        return ctrl.aE;
    }

    public static int aG(PDFViewCtrl ctrl) {
        return ctrl.aF;
    }

    public static b_2 aH(PDFViewCtrl ctrl) {
        return ctrl.dk;
    }

    /**
     * Returns the cH instance itself, so changes made through it show up in the control.
     */
    public static SparseArray aI(PDFViewCtrl ctrl) {
        return ctrl.cH;
    }

    public static SparseIntArray aJ(PDFViewCtrl ctrl) {
        return ctrl.cx;
    }

    public static SparseIntArray aK(PDFViewCtrl ctrl) {
        return ctrl.cy;
    }

    public static OverScroller aL(PDFViewCtrl ctrl) {
        // Unlike aE and aA, which return stored OverScroller fields, this calls the private g()
        // method.
        return ctrl.g();
    }

    public static int aa(PDFViewCtrl ctrl) {
        return ctrl.q();
    }

    public static int ab(PDFViewCtrl ctrl) {
        return ctrl.r();
    }

    public static TextSearchListener ac(PDFViewCtrl ctrl) {
        return ctrl.bA;
    }

    public static ArrayList ad(PDFViewCtrl ctrl) {
        return ctrl.bB;
    }

    public static boolean ae(PDFViewCtrl ctrl) {
        return ctrl.by;
    }

    public static boolean af(PDFViewCtrl ctrl) {
        return ctrl.bz;
    }

    public static int ag(PDFViewCtrl ctrl) {
        // Post-increment: with ch 0 it returns 0 and leaves 1, so a following ah(ctrl) reads 1.
        return ctrl.ch++;
    }

    public static int ah(PDFViewCtrl ctrl) {
        // Reads ch without changing it, unlike ag.
        return ctrl.ch;
    }

    public static int ai(PDFViewCtrl ctrl) {
        return ctrl.ci;
    }

    public static CopyOnWriteArrayList aj(PDFViewCtrl ctrl) {
        return ctrl.bC;
    }

    public static ErrorReportListener ak(PDFViewCtrl ctrl) {
        return ctrl.bL;
    }

    public static ArrayList al(PDFViewCtrl ctrl) {
        return ctrl.bM;
    }

    public static ActionCompletedListener am(PDFViewCtrl ctrl) {
        return ctrl.bO;
    }

    public static float an(PDFViewCtrl ctrl) {
        // The result of GetFindTextProgress for dc is cast to float.
        return (float) GetFindTextProgress(ctrl.dc);
    }

    public static c_2 ao(PDFViewCtrl ctrl) {
        return ctrl.bS;
    }

    public static void ap(PDFViewCtrl ctrl) {
        // Reads bT once into a local and releases edge effects only when a tool manager is set;
        // otherwise nothing happens.
        ToolManager toolManager = ctrl.bT;
        if (toolManager != null) {
            toolManager.onReleaseEdgeEffects();
        }
    }

    public static int aq(PDFViewCtrl ctrl) {
        return ctrl.aB;
    }

    public static int ar(PDFViewCtrl ctrl) {
        return ctrl.aA;
    }

    public static int as(PDFViewCtrl ctrl) {
        return ctrl.u();
    }

    public static int at(PDFViewCtrl ctrl) {
        return ctrl.t();
    }

    public static boolean au(PDFViewCtrl ctrl) {
        return ctrl.cw;
    }

    public static ArrayList av(PDFViewCtrl ctrl) {
        return ctrl.bN;
    }

    public static int aw(PDFViewCtrl ctrl) {
        return ctrl.aK;
    }

    public static int ax(PDFViewCtrl ctrl) {
        return ctrl.aG;
    }

    public static int ay(PDFViewCtrl ctrl) {
        return ctrl.aH;
    }

    public static int az(PDFViewCtrl ctrl) {
        return ctrl.aL;
    }

    public static int b(PDFViewCtrl ctrl) {
        // Reads bx without changing it, unlike W.
        return ctrl.bx;
    }

    /**
     * Stores the value and returns it, so the call can sit inside an expression; d, e, g, h and j
     * below do the same for other fields.
     */
    public static int c(PDFViewCtrl ctrl, int bH) {
        ctrl.bH = bH;
        return bH;
    }

    public static int d(PDFViewCtrl ctrl, int bG) {
        ctrl.bG = bG;
        return bG;
    }

    public static int e(PDFViewCtrl ctrl, int ch) {
        ctrl.ch = ch;
        return ch;
    }

    /**
     * d_2 calls e() on this object after every document-loaded message.
     */
    public static u_2 f(PDFViewCtrl ctrl) {
        return ctrl.cF;
    }

    public static int g(PDFViewCtrl ctrl, int aK) {
        ctrl.aK = aK;
        return aK;
    }

    public static int h(PDFViewCtrl ctrl, int aL) {
        ctrl.aL = aL;
        return aL;
    }

    // True for even values.
    private static boolean i(int value) {
        // Checks the lowest bit, which works for negatives too: 0 and -2 give true, while 7 and -3
        // give false.
        return (value & 1) == 0;
    }

    public static int j(PDFViewCtrl ctrl, int aH) {
        ctrl.aH = aH;
        return aH;
    }

    public static int k(PDFViewCtrl ctrl) {
        return ctrl.aC;
    }

    public static int l(PDFViewCtrl ctrl) {
        return ctrl.aD;
    }

    public static com.soldebex.pdf.e_2 m(PDFViewCtrl ctrl) {
        return ctrl.l;
    }

    public static Lock n(PDFViewCtrl ctrl) {
        return ctrl.j;
    }

    public static boolean o(PDFViewCtrl ctrl) {
        return ctrl.A;
    }

    public static boolean p(PDFViewCtrl ctrl) {
        return ctrl.f();
    }

    public static int q(PDFViewCtrl ctrl) {
        return ctrl.p;
    }

    public static int r(PDFViewCtrl ctrl) {
        return ctrl.q;
    }
}
