/*
 * Runs a PDF reader screen on the Soldebex PDFViewCtrl. It reads the launch arguments, builds a
 * PdfReaderInteractor and a PdfReaderPresenter, and loads the book either from a local
 * password-protected file or from a remote URL. It then asks the presenter for the content
 * categories of each page the reader settles on. When annotations are enabled, the ToolManager
 * listener collects added, modified and removed annotations in three lists. Those lists are
 * exported as XFDF and sent through the presenter when a page settles, when the user retries or
 * leaves, and they are backed up on pause. The fragment implements PdfReaderContract.View so the
 * presenter can call back into it, and it hands navigation and progress to the hosting activity
 * through PdfReaderCommunication and ExpirationHelpInterface, which onAttach takes from that
 * activity.
 */
package br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.converge.encryption.android.RSA;
import br.com.fendavo.bookshelf.BookshelfSettings;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.databinding.SoldebexBinding;
import br.com.fendavo.bookshelf.domain.bookshelf.reader.CategorySelectionListener;
import br.com.fendavo.bookshelf.domain.bookshelf.reader.PdfReaderInteractor;
import br.com.fendavo.bookshelf.domain.bookshelf.utils.BooksValues;
import br.com.fendavo.bookshelf.domain.bookshelf.utils.DeviceHelper;
import br.com.fendavo.bookshelf.domain.cryptography.CryptographyManager;
import br.com.fendavo.bookshelf.domain.log.LogController;
import br.com.fendavo.bookshelf.domain.model.distribuidor.BookActivityInfo;
import br.com.fendavo.bookshelf.domain.model.distribuidor.CategoryUI;
import br.com.fendavo.bookshelf.domain.model.distribuidor.ContentUI;
import br.com.fendavo.bookshelf.domain.model.distribuidor.SessionConfig;
import br.com.fendavo.bookshelf.domain.utils.DrmClient;
import br.com.fendavo.bookshelf.presentation.ContentWebView;
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.ActivityListFragment;
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.activity.ActivitySelectionListener;
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.ContentListFragment;
import br.com.fendavo.bookshelf.presentation.bookshelf.lists.content_list.ContentsFragmentListener;
import br.com.fendavo.bookshelf.presentation.bookshelf.player.MediaPlayerFragment;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ExpirationHelpInterface;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.ReaderEventTracker;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.adapter.CategoriesAdapter;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.controls.MyPdfCtrl;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.ExpiredBookHelpFragment;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.GoToPageFragment;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.soldebex.fragments.IndexDialogFragment;
import br.com.fendavo.bookshelf.presentation.dialog.information.InformationDialog;
import br.com.fendavo.bookshelf.storage.runtime.ApiState;
import br.com.fendavo.bookshelf.storage.runtime.BookshelfStatusManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soldebex.common.PDFNetException;
import com.soldebex.fdf.FDFDoc;
import com.soldebex.pdf.Annot;
import com.soldebex.pdf.Bookmark;
import com.soldebex.pdf.PDFDoc;
import com.soldebex.pdf.PDFNet;
import com.soldebex.pdf.PDFViewCtrl;
import com.soldebex.pdf.TextSearchResult;
import com.soldebex.pdf.config.ToolManagerBuilder;
import com.soldebex.pdf.config.ToolStyleConfig;
import com.soldebex.pdf.controls.AnnotStyleDialogFragment;
import com.soldebex.pdf.controls.AnnotationDialogFragment;
import com.soldebex.pdf.controls.AnnotationToolbar;
import com.soldebex.pdf.controls.SearchResultsView;
import com.soldebex.pdf.controls.ThumbnailSlider;
import com.soldebex.pdf.controls.ThumbnailsViewFragment;
import com.soldebex.pdf.controls.UserBookmarkDialogFragment;
import com.soldebex.pdf.dialog.pagelabel.PageLabelUtils;
import com.soldebex.pdf.model.AnnotStyle;
import com.soldebex.pdf.model.AnnotStyleProperty;
import com.soldebex.pdf.tools.FreehandCreate;
import com.soldebex.pdf.tools.Pan;
import com.soldebex.pdf.tools.TextHighlightCreate;
import com.soldebex.pdf.tools.TextHighlighter;
import com.soldebex.pdf.tools.TextSelect;
import com.soldebex.pdf.tools.ToolManager;
import com.soldebex.pdf.utils.AnalyticsHandlerAdapter;
import com.soldebex.pdf.utils.AnnotationChangedListener;
import com.soldebex.pdf.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.spongycastle.crypto.InvalidCipherTextException;

import timber.log.Timber;

/**
 * The fragment listens to PDF view events (page changes, single taps) and to its own dialogs
 * (index, go to page, thumbnails, bookmarks), content lists and annotation style changes. Each
 * callback either moves the PDF view or forwards work to the presenter or to the hosting activity.
 * Most callbacks read binding, so they are only meaningful between onCreateView and onDestroyView.
 */
public class PdfReaderFragment extends Fragment implements PDFViewCtrl.PageChangeListener,
        IndexDialogFragment.IndexDialogListener,
        MyPdfCtrl.OnSingleTapListener,
        PdfReaderContract.View,
        GoToPageFragment.GoToPageListener,
        ThumbnailsViewFragment.OnThumbnailsViewDialogDismissListener,
        UserBookmarkDialogFragment.UserBookmarkDialogListener,
        ActivitySelectionListener,
        ContentsFragmentListener,
        CategorySelectionListener,
        AnnotationChangedListener {
    /**
     * Flipped by toggleControllers. It starts false, so the toggleControllers call made once a
     * document is handed to the view shows the toolbars, and a middle tap hides them again.
     */
    private boolean isShowingControllers = false;
    private boolean isStudent;
    private String userId;
    private PdfReaderPresenter presenter;
    private String bookRoot;
    /**
     * Stays true until importAnnot or unsetFirstLoad runs. While it is true, importAnnot merges
     * the stored backup XFDF into the downloaded annotations, and onPageChange does not send
     * annotation updates.
     */
    private boolean isFirstLoad = true;

    /**
     * Holds one AnimatorSet per category from the latest addViewToAnimate call;
     * animateCategoryViews plays them all together.
     */
    private List<Animator> animators = new ArrayList<>();
    /**
     * Category icons added to readerLayout for the fly-in animation; the end listener of
     * animatorSet removes each of them from the layout.
     */
    private List<View> views = new ArrayList<>();
    /**
     * Replaced by animateCategoryViews on each run; addViewToAnimate calls end() on the previous
     * set first, so a running animation jumps to its end state before new icons are built.
     */
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Set at the first END page-change state and cleared by any other state, so repeated END
     * callbacks without movement in between reload categories only once.
     */
    private boolean endOfLoadingPage = false;
    /**
     * Pages that were visible at the previous settled page change; it is passed to the presenter
     * together with the new pages so both sets are available for comparison.
     */
    private int[] lastVisiblePages = new int[0];
    /**
     * Set by onPageSelected so the next END page change reloads categories even when
     * endOfLoadingPage is already true. The flag is cleared at the end of the following
     * onPageChange.
     */
    private boolean cameFromGoTo = false;

    //Commands Lists
    private ArrayList<Annot> addedAnnots = new ArrayList<>();
    /**
     * Annotations edited by the user since the lists were last cleared; fdfExtract uses them
     * together with the other two lists to build the XFDF delta.
     */
    private ArrayList<Annot> modifiedAnnots = new ArrayList<>();
    /**
     * Annotations deleted by the user since the lists were last cleared.
     */
    private ArrayList<Annot> removedAnnots = new ArrayList<>();

    private String bookId;
    private String token;
    private String url;

    /**
     * Local document opened from the book file and unlocked with the DRM password; importAnnot
     * resets the view to it before applying XFDF.
     */
    private PDFDoc baseDoc;
    /**
     * True while the search toolbar is open, so toggleControllers restores the search bar instead
     * of hiding it for good.
     */
    private boolean isSearching;
    /**
     * Whether the annotation sync error banner should appear when the controllers are shown; set
     * by importAnnot and setHasError.
     */
    private boolean hasError = false;
    /**
     * Starts true and is flipped by toggleAnnotations, which passes the new value to the PDF view.
     */
    private boolean drawAnnotations = true;
    /**
     * Lets onRenderingFinished refresh the page indicator only once, after the first render.
     */
    private boolean isFirstRender = true;
    /**
     * An empty string means no start page was requested; onCreateView parses a non-empty value as
     * an integer page number.
     */
    private String startPage = "";
    /**
     * Set when a start page was given, so the first settled page change opens the category menu
     * once and then clears this flag.
     */
    private boolean showCategoriesAtScreenStart = false;
    /**
     * Tracks whether searchResultsView is visible, so showSearchResults acts as a toggle.
     */
    private boolean isShowingResults = false;

    private ReaderEventTracker tracker;
    private CategoriesAdapter pageAdapter;
    private CategoriesAdapter otherAdapter;
    /**
     * Category whose list was opened last; the tracker uses its name when an activity or content
     * is opened from that list.
     */
    private CategoryUI currentCategory;
    /**
     * Content chosen in a list, stored by setSelected and opened by openSelectedOed.
     */
    private ContentUI selectedOed;

    /**
     * The value is sent as the "Client" HTTP header in openFromUrl when it is not null or empty,
     * so it has to be set before the presenter triggers openFromUrl.
     */
    public void setClient(String client) {
        this.client = client;
    }

    private String client;

    /**
     * Created only by createToolManager, that is, when annotations are enabled or a search needs a
     * text highlighter. exitSearchMode sets it back to null when annotations are disabled, so
     * every use checks for null first.
     */
    private ToolManager mToolManager;

    /**
     * Read from the arguments and can be switched off later by disableAnnotations. It decides
     * whether the tool manager, the annotation toolbar, the XFDF download and the annotation save
     * paths are used.
     */
    private boolean isAnnotationsEnabled;
    private boolean canSendActivities;
    private boolean showActivities;

    /**
     * True when the presenter reported at least one category for the indicator; toggleControllers
     * shows the categories group only when it is set.
     */
    private boolean showCategoriesGroup;

    private SoldebexBinding binding;
    /**
     * Assigned in onAttach from the hosting activity; every navigation and progress request of
     * this fragment goes through it.
     */
    private PdfReaderCommunication fragmentCommunication;
    private ExpirationHelpInterface expirationCommunication;

    /**
     * Creates a reader for a locally stored book. Token and url are not put in the bundle, so
     * getBasicInfo reads null for both, and startPage is stored as given.
     */
    public static PdfReaderFragment newInstance(String userId, String bookId, boolean isAnnotationsEnabled,
                                                boolean showActivities, boolean canSendActivities, boolean isStudent, String startPage) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("bookId", bookId);
        bundle.putBoolean("isAnnotationsEnabled", isAnnotationsEnabled);
        bundle.putBoolean("showActivities", showActivities);
        bundle.putBoolean("canSendActivities", canSendActivities);
        bundle.putBoolean("isStudent", isStudent);
        bundle.putString("startPage", startPage);

        PdfReaderFragment fragment = new PdfReaderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates a reader that streams the book from bookUrl with token as authorisation. Annotations
     * and activities are switched off and startPage is empty. isStudent is not put in the bundle,
     * so Bundle.getBoolean yields false for it.
     */
    public static PdfReaderFragment newInstance(String userId, String bookId, String bookUrl, String token) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putString("bookId", bookId);
        bundle.putString("token", token);
        bundle.putString("url", bookUrl);

        bundle.putBoolean("isAnnotationsEnabled", false);
        bundle.putBoolean("showActivities", false);
        bundle.putBoolean("canSendActivities", false);
        bundle.putString("startPage", "");

        PdfReaderFragment fragment = new PdfReaderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The steps run in a fixed order. PDFNet is initialised once per process. The binding is
     * inflated, and the arguments are read before the interactor is built, because bookRoot,
     * bookId and userId come from them. The presenter is attached before configureViews because
     * that method calls presenter.setupCategoriesIndicator. The presenter is also attached before
     * loadPDFDocument, which leads to the callbacks that put the document into the view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The hasBeenInitialized guard keeps a second reader instance from initialising the
            // library again; a failure is only logged, and later PDF calls are left to fail on
            // their own.
            if (!PDFNet.hasBeenInitialized()) {
                PDFNet.initialize(getActivity(), R.raw.pdfnet, "YOUR_SOLDEBEX_LICENSE_KEY");
            }
        } catch (PDFNetException e) {
            LogController.INSTANCE.logError("Erro na inicialização do PDFNet");
            e.printStackTrace();
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.soldebex, container, false);
        binding.setReaderFragment(this);
        // isLarge comes from a boolean resource; toggleAnnotations also reads it to decide whether
        // to set text labels on the toggle button.
        binding.setIsLarge(getResources().getBoolean(R.bool.isTablet));

        // Must come before the interactor is built, since it fills bookRoot, bookId, userId,
        // showActivities and startPage from the arguments.
        getBasicInfo(getArguments());
        // The interactor gets the device id, the stored public key, the activity callback and the
        // API services, and the presenter wraps it.
        PdfReaderInteractor interactor = new PdfReaderInteractor(
                bookRoot, bookId, userId,
                DeviceHelper.getDevice(getContext()),
                CryptographyManager.getPublicKey(getContext(), BookshelfStatusManager.INSTANCE.getPreferenceName()),
                fragmentCommunication,
                showActivities,
                ApiState.getBookshelfService(),
                ApiState.getTokenManager()
        );
        presenter = new PdfReaderPresenter(interactor);
        presenter.attachView(this);

        configureViews();
        configureSoldeBex();

        setupCategoriesLists();
        presenter.setupExpiredMessage();

        // For example, startPage "12" stores page 12 as the last read page before the document is
        // loaded. A value such as "xii" throws NumberFormatException, which is logged and skipped,
        // but showCategoriesAtScreenStart stays true.
        if (!startPage.isEmpty()) {
            showCategoriesAtScreenStart = true;
            try {
                presenter.saveLastReadPage(Integer.valueOf(startPage));
            } catch (NumberFormatException e) {
                LogController.INSTANCE.logError(e.getMessage());
            }
        }

        // url is null for the local-book variant of newInstance. The document itself only reaches
        // the PDF view later, in onLocalDocumentReady or openFromUrl.
        presenter.loadPDFDocument(url);


        if (tracker != null) {
            tracker.readerOpened(bookId, "pdf");
        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The icons are tinted here, after the view exists, using the styles saved in
        // ToolStyleConfig so they match the last chosen pen and highlight colours.
        updateFreeHandIcon();
        updateHighlightIcon();
    }

    /**
     * Called from onCreateView and again from disableAnnotations. In the enabled case the tool
     * manager must exist before the annotation toolbar is set up with it. In the disabled case a
     * tool manager left from an earlier call has all its modes and its quick menu switched off.
     */
    private void configureViews() {
        setupSeachView();
        if (isAnnotationsEnabled) {
            setupAnnotationErrorView();
            createToolManager();
            createAnnotationToolbar();
            binding.pdfviewctrl.setToolManager(mToolManager);
        } else {
            binding.errorView.setVisibility(View.GONE);
            binding.annotationsGroup.setVisibility(View.GONE);
            // annotationsGroup was just set to GONE, so the highlight button is hidden too.
            setHighlightButtonVisibility(binding.annotationsGroup.getVisibility());
            if (mToolManager != null) {
                mToolManager.disableToolMode(ToolManager.ToolMode.values());
                mToolManager.setDisableQuickMenu(true);
            }
        }
        // The view gets the same flag for both allowing and drawing annotations; toggleAnnotations
        // can later change only the drawing part.
        binding.pdfviewctrl.setAnnotationsEnabled(isAnnotationsEnabled);
        try {
            binding.pdfviewctrl.setDrawAnnotations(isAnnotationsEnabled);
        } catch (PDFNetException e) {
            LogController.INSTANCE.logError("Erro ao habilitar/desabilitar as anotacoes");
            e.printStackTrace();
        }
        setupCategoriesLists();
        // Asks the presenter for the categories; the presenter answers through
        // setupCategoriesIndicator.
        presenter.setupCategoriesIndicator(isStudent);
    }

    /**
     * Reads the saved ink style; the empty string is the style key passed to both read and save in
     * this file.
     */
    private void updateFreeHandIcon() {
        updateFreeHandIcon(ToolStyleConfig.getInstance().getCustomAnnotStyle(getContext(), Annot.e_Ink, ""));
    }

    private void updateFreeHandIcon(AnnotStyle style) {
        int color = style.getColor();
        // A colour of 0 counts as unset and is replaced by the app green so the icon stays
        // visible.
        if (color == 0) {
            color = getColorFromRes(R.color.lanmeza_green);
        }
        binding.readerImvFreehand.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getTintedDrawable(getContext(), R.drawable.ic_annotation_freehand_black_24dp, color),
                null,
                null);
    }

    private void updateHighlightIcon() {
        updateHighlightIcon(ToolStyleConfig.getInstance().getCustomAnnotStyle(getContext(), Annot.e_Highlight, ""));
    }

    /**
     * Same rule as the freehand icon: a colour of 0 falls back to the app green, and the tinted
     * drawable is placed as the top compound drawable.
     */
    private void updateHighlightIcon(AnnotStyle style) {
        int color = style.getColor();
        if (color == 0) {
            color = getColorFromRes(R.color.lanmeza_green);
        }
        binding.readerImvHighlight.setCompoundDrawablesWithIntrinsicBounds(
                null,
                getTintedDrawable(getContext(), R.drawable.ic_annotation_highlight_black_24dp, color),
                null,
                null);
    }

    /**
     * setHasFixedSize tells RecyclerView that adapter changes will not resize the lists
     * themselves.
     */
    private void setupCategoriesLists() {
        binding.rvPageCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvPageCategories.setHasFixedSize(true);
        binding.rvOtherCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvOtherCategories.setHasFixedSize(true);
    }

    /**
     * Draws up to indicatorCount coloured dots in contentIndicatorHolder, one per category, tinted
     * with the category colour. The count uses integer division: a 100 px button with 12 px dots
     * and 8 px margins gives 100 / 20 = 5 dots, and extra categories get no dot. Dots are added on
     * each call without removing the earlier ones.
     */
    @Override
    public void setupCategoriesIndicator(List<CategoryUI> categories) {
        binding.categoriesGroup.setVisibility(View.VISIBLE);
        // The group is made visible above, but this flag is what toggleControllers uses later; an
        // empty list hides the group at the next toggle.
        showCategoriesGroup = categories.size() > 0;
        int indicatorSize = getResources().getDimensionPixelSize(R.dimen.more_content_indicator_size);
        int indicatorMargin = getResources().getDimensionPixelSize(R.dimen.more_content_indicator_margin);
        int indicatorCount = getResources().getDimensionPixelSize(R.dimen.more_content_button_width) / (indicatorSize + indicatorMargin);

        for (int i = 0; i < Math.min(categories.size(), indicatorCount); i++) {
            CategoryUI category = categories.get(i);
            Drawable indicator = ContextCompat.getDrawable(getContext(), R.drawable.category_indicator);
            indicator.setColorFilter(category.getIntColor(), PorterDuff.Mode.SRC_ATOP);
            View indicatorView = new View(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            layoutParams.setMarginStart(indicatorMargin);
            indicatorView.setLayoutParams(layoutParams);
            indicatorView.setBackground(indicator);

            binding.contentIndicatorHolder.addView(indicatorView);
        }
    }

    /**
     * Builds one 48 dp ImageView per category, starts it just past the right edge of the screen,
     * stacks the views one icon height apart below the toolbar background, and queues a slide-in
     * then rise animation for each.
     */
    @Override
    public void addViewToAnimate(List<CategoryUI> categories) {
        // end() brings a running set to its final state, and its listener then removes the old
        // icons before the list is reused.
        animatorSet.end();
        animators.clear();
        for (CategoryUI category : categories) {
            Point point = new Point();
            // The display size gives the off-screen starting x and the slide distance.
            getActivity().getWindowManager().getDefaultDisplay().getSize(point);
            // 48 dp becomes pixels through the display density; at density 3 that is 144 px.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            final ImageView view = new ImageView(getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(size, size));

            view.setX(point.x + size);
            // animators.size() is the number of icons already built in this call, so the icons
            // stack as 0, 1, 2 icon heights below the toolbar plus 40 px.
            view.setY(binding.readerToolbarBg.getHeight() + 40 + (animators.size() * size));

            // Only categories that ask for a background get the tinted circle and 12 dp padding.
            // mutate() keeps the tint from reaching other users of the same circle drawable.
            if (category.getDrawBackground()) {
                Drawable background = getResources().getDrawable(R.drawable.circle, null);
                background.mutate().setTint(category.getIntColor());
                view.setBackground(background);
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
                view.setPaddingRelative(padding, padding, padding, padding);
            }
            // onlyRetrieveFromCache stops Glide from using the network; when the icon is not
            // cached, onLoadFailed shows the fallback image.
            Glide.with(this)
                    .load(category.getUrl())
                    .onlyRetrieveFromCache(true)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            view.setImageDrawable(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {

                            view.setImageResource(R.drawable.ic_sm_baixando_oed);
                        }
                    });

            binding.readerLayout.addView(view, 2);
            views.add(view);
            // The slide takes 500 ms. The rise by one icon height then waits a 300 ms delay and
            // lasts 1000 ms with an accelerating curve, because the two animators play in
            // sequence.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", point.x - size - 100);
            animator.setDuration(500);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "translationY", -size);
            animator2.setDuration(1000);
            animator2.setStartDelay(300);
            animator2.setInterpolator(new AccelerateInterpolator(2f));
            AnimatorSet set = new AnimatorSet();
            set.playSequentially(animator, animator2);
            animators.add(set);
        }

        animateCategoryViews();
    }

    /**
     * Plays every queued per-category set at the same time. When the whole set ends, every icon in
     * views is removed from readerLayout.
     */
    @Override
    public void animateCategoryViews() {
        animatorSet = new AnimatorSet();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                for (View view :
                        views) {
                    binding.readerLayout.removeView(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.playTogether(animators);
        animatorSet.start();
    }

    /**
     * Does nothing when both lists are empty, so the menu keeps its previous content. Adapters are
     * created once and then only refilled. The "other categories" header only shows when page
     * categories are listed above it, to separate the two groups.
     */
    @Override
    public void setupCategoriesList(List<CategoryUI> current, List<CategoryUI> others) {
        if (others.size() > 0 || current.size() > 0) {
            if (current.size() > 0) {
                if (pageAdapter == null) {
                    pageAdapter = new CategoriesAdapter(current, this);
                } else {
                    pageAdapter.setCategories(current);
                }
                binding.rvPageCategories.setAdapter(pageAdapter);
                binding.rvPageCategories.setVisibility(View.VISIBLE);
                binding.pageCategoryHeaderGroup.setVisibility(View.VISIBLE);
            } else {
                binding.rvPageCategories.setVisibility(View.GONE);
                binding.pageCategoryHeaderGroup.setVisibility(View.GONE);
            }
            if (others.size() > 0) {
                if (otherAdapter == null) {
                    otherAdapter = new CategoriesAdapter(others, this);
                } else {
                    otherAdapter.setCategories(others);
                }
                binding.rvOtherCategories.setAdapter(otherAdapter);
                binding.rvOtherCategories.setVisibility(View.VISIBLE);
                if (current.size() > 0) {
                    binding.otherCategoriesHeader.setVisibility(View.VISIBLE);
                } else {
                    binding.otherCategoriesHeader.setVisibility(View.GONE);
                }
            } else {
                binding.rvOtherCategories.setVisibility(View.GONE);
                binding.otherCategoriesHeader.setVisibility(View.GONE);
            }
        }
    }

    public void showCategories() {
        binding.categoriesMenuGroup.setVisibility(View.VISIBLE);
    }

    public void closeCategories() {
        binding.categoriesMenuGroup.setVisibility(View.GONE);
    }

    /**
     * Retry first sends the stored backup XFDF, if there is one, and then the current delta of
     * edited annotations. Discard reloads the book without the pending edits.
     */
    private void setupAnnotationErrorView() {
        binding.btnTry.setOnClickListener(click -> {
            setAnnotationErrorVisibility(false);
            try {
                if (presenter.hasBackupAnnotations()) {
                    presenter.sendBackupAnnotations(presenter.getAnnotBKP());
                }
                if (hasAnnotationChanges()) {
                    // fdfExtract writes only the annotations in the three lists, so the server
                    // receives a delta rather than every annotation in the book.
                    FDFDoc fdfDoc = binding.pdfviewctrl.getDoc().fdfExtract(addedAnnots, modifiedAnnots, removedAnnots);
                    String annots = fdfDoc.saveAsXFDF();
                    presenter.sendAnnotationUpdate(annots);
                }
            } catch (PDFNetException e) {
                LogController.INSTANCE.logError(e.getMessage());
            }
        });
        binding.btnDiscard.setOnClickListener(click -> discardAnnotations());
    }

    /**
     * The search button swaps the tool toolbar for the search toolbar, hides annotation buttons,
     * opens the keyboard and sets isSearching so toggleControllers keeps the search bar.
     */
    private void setupSeachView() {
        binding.readerImvSearch.setOnClickListener(click -> {
            binding.toolbarTools.setVisibility(View.GONE);
            binding.annotationsGroup.setVisibility(View.GONE);
            setHighlightButtonVisibility(binding.annotationsGroup.getVisibility());
            binding.toolbarSearch.setVisibility(View.VISIBLE);
            isSearching = true;
            binding.readerSearchView.requestFocus();
            showKeyboard(binding.readerSearchView);
        });
        binding.readerSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            // Submitting runs both the in-document highlighting and the result list, then hides
            // the keyboard; returning true marks the submit as handled.
            @Override
            public boolean onQueryTextSubmit(String query) {
                findText(query);
                hideKeyboard();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        // Stops an ongoing result fetch and hides the results. Returning false lets SearchView
        // continue its default close behaviour.
        binding.readerSearchView.setOnCloseListener(() -> {
            if (binding.searchResultsView != null) {
                if (binding.searchResultsView.isActive()) {
                    binding.searchResultsView.cancelGetResult();
                }
                binding.searchResultsView.setVisibility(View.GONE);
            }
            return false;
        });
    }

    public void showAnnotToolbar() {
        binding.annotationToolbar.setVisibility(View.VISIBLE);
    }

    /**
     * Needs mToolManager already built, which configureViews does just before. The method returns
     * early when the fragment is not attached to an activity.
     */
    public void createAnnotationToolbar() {
        if (getActivity() == null) {
            return;
        }

        binding.annotationToolbar.setup(mToolManager);
        binding.annotationToolbar.setButtonStayDown(false);
        binding.annotationToolbar.setAnnotationToolbarListener(new AnnotationToolbar.AnnotationToolbarListener() {
            @Override
            public void onAnnotationToolbarShown() {
                Timber.e("Toolbar onAnnotationToolbarShown");
            }

            // Closing the toolbar refreshes both icons, because the user may have changed a style
            // while it was open.
            @Override
            public void onAnnotationToolbarClosed() {
                Timber.e("Toolbar onAnnotationToolbarClosed");
                updateFreeHandIcon();
                updateHighlightIcon();
                binding.annotationToolbar.setVisibility(View.GONE);
            }

            @Override
            public void onShowAnnotationToolbarByShortcut(int shortcutButtonId) {
                Timber.e("Toolbar onShowAnnotationToolbarByShortcut %d", shortcutButtonId);
            }
        });
    }

    /**
     * Flips drawAnnotations, pushes it to the view, and swaps the eye icon, toast and, on large
     * layouts, the text label. The icon and message show the state the view is now in.
     */
    @SuppressLint("SetTextI18n")
    public void toggleAnnotations() {
        try {
            drawAnnotations = !drawAnnotations;
            binding.pdfviewctrl.setDrawAnnotations(drawAnnotations);
        } catch (PDFNetException e) {
            LogController.INSTANCE.logError("Erro ao habilitar/desabilitar o desenho de anotacoes");
            e.printStackTrace();
        }
        if (drawAnnotations) {
            binding.readerImvToggleAnnotations.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getTintedDrawable(getContext(), R.drawable.ic_eye, getColorFromRes(R.color.lanmeza_green)),
                    null,
                    null);
            Toast.makeText(getContext(), getString(R.string.reader_annotation_show), Toast.LENGTH_SHORT).show();
            if (binding.getIsLarge()) {
                binding.readerImvToggleAnnotations.setText(R.string.hide_annotations);
            }
        } else {
            binding.readerImvToggleAnnotations.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    getTintedDrawable(getContext(), R.drawable.ic_eye_off, getColorFromRes(R.color.lanmeza_green)),
                    null,
                    null);
            Toast.makeText(getContext(), getString(R.string.reader_annotation_hide), Toast.LENGTH_SHORT).show();
            if (binding.getIsLarge()) {
                binding.readerImvToggleAnnotations.setText(R.string.show_annotations);
            }
        }

    }

    /**
     * mutate() gives this drawable its own state, so tinting it does not recolour other views that
     * load the same resource. The method returns null when the resource cannot be loaded.
     */
    private Drawable getTintedDrawable(Context context, @DrawableRes int drawable, @ColorInt int color) {
        Drawable tintedDrawable = ContextCompat.getDrawable(context, drawable);
        if (tintedDrawable != null) {
            tintedDrawable = DrawableCompat.wrap(tintedDrawable.mutate());
            DrawableCompat.setTint(tintedDrawable, color);
            DrawableCompat.setTintMode(tintedDrawable, PorterDuff.Mode.SRC_ATOP);
            return tintedDrawable;
        }
        return null;
    }

    private int getColorFromRes(@ColorRes int colorRes) {
        return ResourcesCompat.getColor(getResources(), colorRes, null);
    }

    /**
     * Opens the annotation toolbar straight into ink editing for the current page.
     */
    public void toggleDrawingTool() {
        showAnnotToolbar();
        binding.annotationToolbar.showEditToolbar(ToolManager.ToolMode.INK_CREATE, null, binding.pdfviewctrl.getCurrentPage());
    }

    /**
     * Opens the annotation toolbar with the text highlight tool selected, by its toolbar button
     * id.
     */
    public void enableHighlight() {
        showAnnotToolbar();
        binding.annotationToolbar.selectTool(null, R.id.controls_annotation_toolbar_tool_text_highlight);
    }

    /**
     * Shows the style picker for ink anchored under the freehand button, 30 px below its top. On
     * dismiss it updates the icon, applies the style to an active freehand tool and saves it as
     * the new default. The dismiss handler does nothing when no tool manager exists.
     */
    public boolean setupDrawingTool() {
        Context context = getContext();
        AnnotStyle annotStyle = ToolStyleConfig.getInstance().getCustomAnnotStyle(context, Annot.e_Ink, "");
        Rect anchor = new Rect(binding.readerImvFreehand.getLeft(), binding.readerImvFreehand.getTop() + 30,
                binding.readerImvFreehand.getRight(), binding.readerImvFreehand.getBottom());
        AnnotStyleDialogFragment fragment = new AnnotStyleDialogFragment.Builder()
                .setAnnotStyle(annotStyle)
                .setAnchor(anchor)
                .build();
        fragment.setOnDismissListener(dialog -> {
            if (mToolManager == null) {
                return;
            }
            AnnotStyle newStyle = fragment.getAnnotStyle();
            updateFreeHandIcon(newStyle);
            if (mToolManager.getTool() instanceof FreehandCreate) {
                FreehandCreate toolObj = (FreehandCreate) mToolManager.getTool();
                toolObj.setupAnnotProperty(newStyle);
            }
            ToolStyleConfig.getInstance().saveAnnotStyle(getContext(), newStyle, "");
        });

        fragment.show(getChildFragmentManager());

        return true;
    }

    /**
     * Same flow as setupDrawingTool, but for the highlight style and the TextHighlightCreate tool.
     */
    public boolean setupHighlightTool() {
        Context context = getContext();
        AnnotStyle annotStyle = ToolStyleConfig.getInstance().getCustomAnnotStyle(context, Annot.e_Highlight, "");
        Rect anchor = new Rect(binding.readerImvHighlight.getLeft(), binding.readerImvHighlight.getTop() + 30,
                binding.readerImvHighlight.getRight(), binding.readerImvHighlight.getBottom());
        AnnotStyleDialogFragment fragment = new AnnotStyleDialogFragment.Builder()
                .setAnnotStyle(annotStyle)
                .setAnchor(anchor)
                .build();
        fragment.setOnDismissListener(dialog -> {
            if (mToolManager == null) {
                return;
            }
            AnnotStyle newStyle = fragment.getAnnotStyle();
            updateHighlightIcon(newStyle);
            if (mToolManager.getTool() instanceof TextHighlightCreate) {
                TextHighlightCreate toolObj = (TextHighlightCreate) mToolManager.getTool();
                toolObj.setupAnnotProperty(newStyle);
            }
            ToolStyleConfig.getInstance().saveAnnotStyle(getContext(), newStyle, "");
        });

        fragment.show(getChildFragmentManager());

        return true;
    }

    /**
     * Remembers the category for tracking, fills each content's labeled pages, and has the
     * activity show the content list built for the currently visible pages.
     */
    @Override
    public void showCategoryList(CategoryUI category, List<ContentUI> contents) {
        currentCategory = category;
        ContentListFragment fragment = ContentListFragment.Companion.newInstance(contents, canSendActivities, this, category, binding.pdfviewctrl.getVisiblePages(), bookId);
        setupContentPageLabels(contents);
        fragmentCommunication.openContentList(fragment);

        if (tracker != null) {
            tracker.openedContentList(bookId, category.getName());
        }
    }

    /**
     * Only asks the presenter; the result arrives through the showActivities overload that takes
     * the activity list.
     */
    @Override
    public void showActivities(CategoryUI category) {
        presenter.getActivityContents(category, binding.pdfviewctrl.getVisiblePages());
    }

    /**
     * Shows the activity list the presenter loaded and records the category, so onActivitySelected
     * can report its name.
     */
    @Override
    public void showActivities(List<ContentUI> activities, int page, CategoryUI category) {
        currentCategory = category;
        ActivityListFragment fragment = ActivityListFragment.Companion.newInstance(activities, canSendActivities, this, category);
        fragmentCommunication.openActivityList(fragment);

        if (tracker != null) {
            tracker.openedContentList(bookId, category.getName());
        }
    }

    /**
     * The index dialog reads bookmarks from the PDF view and calls onIndexClicked on this
     * fragment.
     */
    public void showIndexList() {
        IndexDialogFragment indexDialogFragment = IndexDialogFragment.newInstance(binding.pdfviewctrl, this);
        indexDialogFragment.show(getActivity().getSupportFragmentManager(), "INDEXDIALOGFRAGMENT");
    }

    /**
     * Lists the document's annotations; clicking one only closes the dialog, and export does
     * nothing.
     */
    public void showAnnotationList() {
        final AnnotationDialogFragment frag = AnnotationDialogFragment.newInstance();
        frag.setCancelable(true);
        frag.setPdfViewCtrl(binding.pdfviewctrl);
        frag.setAnnotationDialogListener(new AnnotationDialogFragment.AnnotationDialogListener() {
            @Override
            public void onAnnotationClicked(Annot annot, int pageNum) {
                frag.dismiss();
            }

            @Override
            public void onExportAnnotations(PDFDoc doc) {

            }
        });
        frag.show(getActivity().getSupportFragmentManager(), "annot_dialog");
    }

    public void showGoToPageDialog() {
        GoToPageFragment goToPageFragment = GoToPageFragment.newInstance(this);
        goToPageFragment.show(getActivity().getSupportFragmentManager(), "GOTOPAGEFRAGMENT");
    }

    @Override
    public void showProgress() {
        fragmentCommunication.showProgress();
    }

    @Override
    public void hideProgress() {
        fragmentCommunication.hideProgress();
    }

    /**
     * Drops pending edits. It clears the backup and the three lists, reopens the book file into
     * baseDoc with the DRM password, and reapplies the stored XFDF through importAnnot. Because
     * the backup is already discarded, importAnnot has nothing to merge.
     */
    private void discardAnnotations() {
        setAnnotationErrorVisibility(false);
        clearBKPCommands();
        clearCommandsLists();

        try {
            FileInputStream in = new FileInputStream(presenter.getBookFilePath(bookId));
            baseDoc = new PDFDoc(in);
            DrmClient licenseHandler = new DrmClient(getActivity(), BookshelfStatusManager.INSTANCE.getPreferenceName());
            String password = presenter.getDocumentPassword(licenseHandler);
            if (password != null) {
                if (!baseDoc.initStdSecurityHandler(password)) {
                    onPasswordError();
                }
            }
            importAnnot();
        } catch (PDFNetException | IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * After rotation, the view updates its layout mode, then the indicator and the page categories
     * are refreshed for the pages now visible. Both the binding and the presenter may be missing
     * this early, hence the null checks.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (binding != null && binding.pdfviewctrl != null) {
            binding.pdfviewctrl.onConfigurationChanged(newConfig);
            redefinePDFViewOrientation(newConfig);
            int[] pages = binding.pdfviewctrl.getVisiblePages();
            updatePageIndicator(pages);
            if (presenter != null) {
                presenter.loadPageCategories(pages, lastVisiblePages, isStudent, cameFromGoTo);
            }
        }
    }

    /**
     * Category loading and annotation sending run once per settled scroll. Any non-END state
     * clears endOfLoadingPage, and the first END after it sets the flag and does the work. For
     * example BEGIN, END, END loads categories once, unless a go-to-page request set cameFromGoTo.
     */
    @Override
    public void onPageChange(int old_page, int cur_page, PDFViewCtrl.PageChangeState state) {
        int[] pages = binding.pdfviewctrl.getVisiblePages();
        updatePageIndicator(pages);
        if (state == PDFViewCtrl.PageChangeState.END && (!endOfLoadingPage || cameFromGoTo)) {
            endOfLoadingPage = true;
            presenter.loadPageCategories(pages, lastVisiblePages, isStudent, cameFromGoTo);
            // Saved only after the presenter has received both the new and the previous pages.
            lastVisiblePages = pages;
            // The category menu opens automatically once, after the first settled page, and only
            // when a start page was given and categories exist.
            if (!startPage.isEmpty() && showCategoriesAtScreenStart && showCategoriesGroup) {
                showCategories();
                showCategoriesAtScreenStart = false;
            }
            // Edits made since the last send are uploaded when the reader settles on a page.
            // Nothing is sent before the first annotation import, so the imported annotations
            // themselves are not sent back.
            if (isAnnotationsEnabled && !isFirstLoad && hasAnnotationChanges()) {
                try {
                    FDFDoc fdfDoc = binding.pdfviewctrl.getDoc().fdfExtract(addedAnnots, modifiedAnnots, removedAnnots);
                    String annots = fdfDoc.saveAsXFDF();
                    presenter.sendAnnotationUpdate(annots);
                } catch (PDFNetException e) {
                    e.printStackTrace();
                }
            }
        } else {
            endOfLoadingPage = false;
        }
        // Cleared after any page change callback, so one go-to request forces at most one extra
        // category reload.
        if (cameFromGoTo) {
            cameFromGoTo = false;
        }
    }

    @Override
    public void onIndexClicked(Bookmark bookmark) {
        try {
            // Follows the bookmark's action destination to its page; a bookmark without such a
            // destination throws, and the exception is only printed.
            int pageNumber = bookmark.getAction().getDest().getPage().getIndex();
            binding.pdfviewctrl.setCurrentPage(pageNumber);
        } catch (PDFNetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSingleTapConfirmed(MyPdfCtrl.RegionSingleTap singleTapRegion) {
        // without a tool manager the viewer behaves as in pan mode
        if (mToolManager == null || mToolManager.getTool() instanceof Pan) {
            // Left and right taps turn pages with animation, and a middle tap shows or hides the
            // controllers.
            if (singleTapRegion == MyPdfCtrl.RegionSingleTap.Left) {
                binding.pdfviewctrl.gotoPreviousPage(true);
            } else if (singleTapRegion == MyPdfCtrl.RegionSingleTap.Right) {
                binding.pdfviewctrl.gotoNextPage(true);
            } else if (singleTapRegion == MyPdfCtrl.RegionSingleTap.Middle) {
                toggleControllers();
            }
        }
        // A tap while text is selected closes the quick menu, clears the selection and sets the
        // next tool to pan, so later taps navigate again.
        if (mToolManager != null && mToolManager.getTool() instanceof TextSelect) {
            TextSelect tool = (TextSelect) mToolManager.getTool();
            tool.setNextToolModeHelper(ToolManager.ToolMode.PAN);
            tool.closeQuickMenu();
            tool.clearSelection();
        }
    }

    /**
     * Committed with state loss allowed, so the dialog can still be added after the activity has
     * saved its state.
     */
    @Override
    public void showServerMaintenanceError() {
        InformationDialog dialog = InformationDialog.newInstance(getString(R.string.error_503));
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(dialog, "INFORMATION_DIALOG_FRAGMENT");
        ft.commitAllowingStateLoss();
    }

    @Override
    public void showOfflineError() {
        InformationDialog dialog = InformationDialog.newInstance(getString(R.string.open_oed_offline));
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(dialog, "INFORMATION_DIALOG_FRAGMENT");
        ft.commitAllowingStateLoss();
    }

    /**
     * Dragging the slider jumps to the chosen page. Menu item 0 opens the bookmark index and any
     * other item opens the thumbnail grid.
     */
    private void setupThumbnailSlider() {
        binding.readerControllerThumbnailslider.setPdfViewCtrl(binding.pdfviewctrl);
        binding.readerControllerThumbnailslider.setThumbSliderListener(new ThumbnailSlider.OnThumbnailSliderTrackingListener() {
            @Override
            public void onThumbSliderStartTrackingTouch() {

            }

            @Override
            public void onThumbSliderStopTrackingTouch(int page) {
                binding.pdfviewctrl.setCurrentPage(page);
            }
        });
        binding.readerControllerThumbnailslider.setMenuItem(R.drawable.ic_list_white_24dp, 0);
        binding.readerControllerThumbnailslider.setMenuItem(R.drawable.ic_thumbnails_grid_black_24dp, 1);
        binding.readerControllerThumbnailslider.setOnMenuItemClickedListener(
                which -> {
                    if (which == 0) {
                        showIndexList();
                    } else {
                        showThumbnailsFragment();
                    }
                });
    }

    /**
     * Connects this fragment as page, tap and rendering listener, applies the layout for the
     * current orientation, and sets rendering options. A PDFNetException from any option stops the
     * rest of the option list and is only printed.
     */
    private void configureSoldeBex() {

        setupThumbnailSlider();
        binding.pdfviewctrl.setTextSelectionMode(PDFViewCtrl.TextSelectionMode.STRUCTURAL);
        binding.pdfviewctrl.addPageChangeListener(this);
        binding.pdfviewctrl.setSingleTapListener(this);
        binding.pdfviewctrl.setRenderingListener(new PDFViewCtrl.RenderingListener() {
            @Override
            public void onRenderingStarted() {

            }

            @Override
            public void onRenderingFinished() {
                hideProgress();
                if (isFirstRender) {
                    isFirstRender = false;
                    int[] pages = binding.pdfviewctrl.getVisiblePages();
                    updatePageIndicator(pages);
                }
            }
        });
        redefinePDFViewOrientation(getResources().getConfiguration());
        try {
            binding.pdfviewctrl.setPageBox(5);
            binding.pdfviewctrl.setAntiAliasing(true);
            binding.pdfviewctrl.setUrlExtraction(true);
            binding.pdfviewctrl.setImageSmoothing(true);
            binding.pdfviewctrl.setZoomLimits(PDFViewCtrl.ZoomLimitMode.RELATIVE, 1, 4);
            binding.pdfviewctrl.setupThumbnails(false, true, false, 0, 52428800L, 0.1);
            binding.pdfviewctrl.setHighlightFields(true);
            // The rendered content cache is a quarter of the maximum heap in megabytes; with a 512
            // MB heap that is 128.
            binding.pdfviewctrl.setRenderedContentCacheSize((long) ((Runtime.getRuntime().maxMemory() / (1024 * 1024)) * 0.25));
        } catch (PDFNetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the downloaded book file. When the DRM client yields a password, the document must
     * unlock with it or the error dialog is shown and nothing is set on the view. A null password
     * opens the file as is. It then jumps to pageNumber, loads the session config, fetches the
     * XFDF when annotations are enabled, and shows the controllers.
     */
    @Override
    public void onLocalDocumentReady(int pageNumber) {
        try {
            FileInputStream in = new FileInputStream(presenter.getBookFilePath(bookId));
            baseDoc = new PDFDoc(in);
            DrmClient licenseHandler = new DrmClient(getActivity(), BookshelfStatusManager.INSTANCE.getPreferenceName());
            String password = presenter.getDocumentPassword(licenseHandler);
            if (password != null) {
                if (!baseDoc.initStdSecurityHandler(password)) {
                    onPasswordError();
                    return;
                }
                binding.pdfviewctrl.setDoc(baseDoc);
                binding.pdfviewctrl.setCurrentPage(pageNumber);
            } else {
                binding.pdfviewctrl.setDoc(baseDoc);
                binding.pdfviewctrl.setCurrentPage(pageNumber);
            }
            presenter.loadBookSession();
            if (isAnnotationsEnabled) {
                presenter.downloadXFDF();
            }
            toggleControllers();

        } catch (PDFNetException | IOException ex) {
            showLoadingDocumentError();
            LogController.INSTANCE.logError("Erro ao carregar o PDF na pdfView: " + ex.getMessage());
            ex.printStackTrace();
        }
    }

    /**
     * Streams the book over HTTP with the token as the Authorization header and, when set, the
     * client header. The stored password is RSA-encrypted and is decrypted with the DRM private
     * key; if decryption fails, an empty password is used. A FAILED download state shows the load
     * error dialog.
     */
    @Override
    public void openFromUrl(final String url, String password, int pageNumber) {
        PDFViewCtrl.HTTPRequestOptions httpProps = new PDFViewCtrl.HTTPRequestOptions();
        try {
            httpProps.addHeader("Authorization", token);
            if (client != null && !client.equals("")) {
                httpProps.addHeader("Client", client);
            }
            binding.pdfviewctrl.addDocumentDownloadListener((cur_state, page_num, total_pages, download_in_bytes, file_size_in_bytes) -> {
                if (cur_state == PDFViewCtrl.DownloadState.FAILED) {
                    showLoadingDocumentError();
                }
            });
            DrmClient licenseHandler = new DrmClient(getActivity(), BookshelfStatusManager.INSTANCE.getPreferenceName());
            if (password != null && !password.equals("")) {
                try {
                    password = new RSA().decrypt(password, licenseHandler.getKeys().getPrivateKey());
                } catch (IOException | InvalidCipherTextException e) {
                    e.printStackTrace();
                    password = "";
                }
            }
            // The page is set before openUrlAsync, so the view starts at pageNumber once the
            // document arrives.
            binding.pdfviewctrl.setCurrentPage(pageNumber);
            binding.pdfviewctrl.openUrlAsync(url, "", password, httpProps);
        } catch (PDFNetException e) {
            e.printStackTrace();
        }
        // Controllers are shown even when opening the URL throws, since this call is outside the
        // try block.
        toggleControllers();
    }

    /**
     * Any open search is closed while a new document is loading, and isSearching is cleared so the
     * search bar stays hidden.
     */
    @Override
    public void onDocumentLoading() {
        binding.toolbarSearch.setVisibility(View.GONE);
        isSearching = false;
    }

    @Override
    public void onPasswordError() {
        showLoadingDocumentError();

    }

    @Override
    public void onLoadActivitiesError() {
        openInformationDialog(getString(R.string.reader_load_activities_error), false);
    }

    @Override
    public void onLoadOedsError() {
        openInformationDialog(getString(R.string.reader_load_oed_error), false);
    }

    /**
     * Hides progress, makes the reader layout invisible and opens a dialog that closes the reader
     * when dismissed.
     */
    @Override
    public void showLoadingDocumentError() {
        hideProgress();
        binding.readerLayout.setVisibility(View.INVISIBLE);
        openInformationDialog(getString(R.string.reader_load_book_error), true);
    }

    /**
     * Shows or hides the whole control set as one unit. On show, each part follows its own flag:
     * the error banner follows hasError, annotations follow isAnnotationsEnabled, search follows
     * isSearching, and categories follow showCategoriesGroup. The activity toolbar and the
     * highlight button follow the same state.
     */
    private void toggleControllers() {
        isShowingControllers = !isShowingControllers;

        if (isShowingControllers) {
            setAnnotationErrorVisibility(hasError);
            binding.readerToolbar.setVisibility(View.VISIBLE);
            binding.annotationsGroup.setVisibility(isAnnotationsEnabled ? View.VISIBLE : View.GONE);
            binding.readerFooter.setVisibility(View.VISIBLE);
            binding.toolbarSearch.setVisibility(isSearching ? View.VISIBLE : View.GONE);
            binding.categoriesGroup.setVisibility(showCategoriesGroup ? View.VISIBLE : View.GONE);
        } else {
            setAnnotationErrorVisibility(false);
            binding.readerToolbar.setVisibility(View.GONE);
            binding.annotationsGroup.setVisibility(View.GONE);
            binding.readerFooter.setVisibility(View.GONE);
            binding.toolbarSearch.setVisibility(View.GONE);
            binding.categoriesGroup.setVisibility(View.GONE);
        }
        fragmentCommunication.setToolbarVisibility(isShowingControllers);
        setHighlightButtonVisibility(binding.annotationsGroup.getVisibility());
    }

    /**
     * With one visible page, [5] shows the single-page format. With two pages, [4, 5] shows labels
     * 4 and 5. With three or more, [7, 8, 9] shows labels 6 and 7, that is, the page before the
     * first and the first. An empty array leaves the indicator and slider unchanged.
     */
    private void updatePageIndicator(int[] pages) {
        if (pages.length > 0) {
            String pageNumber;
            int currentPage = pages[0];
            if (pages.length > 1) {
                if (pages.length == 2) {
                    pageNumber = String.format(getResources().getString(R.string.page_range_landscape), getPageLabel(currentPage), getPageLabel(pages[1]));
                } else {
                    pageNumber = String.format(getResources().getString(R.string.page_range_landscape), getPageLabel(currentPage - 1), getPageLabel(currentPage));
                }
            } else {
                pageNumber = String.format(getResources().getString(R.string.page_range), getPageLabel(currentPage));
            }
            binding.txvPageIndicator.setText(pageNumber);
            binding.readerControllerThumbnailslider.setProgress(currentPage);
        }
    }

    /**
     * Uses the document's page label, such as a roman numeral set by showSessionConfig. Any
     * failure falls back to the plain number in the default locale.
     */
    private String getPageLabel(int page) {
        String label;
        try {
            label = PageLabelUtils.getPageLabel(binding.pdfviewctrl, page).getLabelTitle(page);
        } catch (Exception e) {
            label = String.format(Locale.getDefault(), "%d", page); // use default page label
        }

        return label;
    }

    /**
     * On tablets, pages fit whole, with facing pages in landscape and single pages in portrait. On
     * phones there is always one page at a time, fitting width in landscape and the whole page in
     * portrait. Orientations other than these two keep the previous mode.
     */
    private void redefinePDFViewOrientation(Configuration config) {
        if (binding.pdfviewctrl != null) {
            try {
                if (Utils.isTablet(getContext())) {
                    binding.pdfviewctrl.setPageRefViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
                    binding.pdfviewctrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
                    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        binding.pdfviewctrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.FACING);
                    } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        binding.pdfviewctrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.SINGLE);
                    }
                } else {
                    binding.pdfviewctrl.setPagePresentationMode(PDFViewCtrl.PagePresentationMode.SINGLE);
                    if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        binding.pdfviewctrl.setPageRefViewMode(PDFViewCtrl.PageViewMode.FIT_WIDTH);
                        binding.pdfviewctrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_WIDTH);
                    } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        binding.pdfviewctrl.setPageRefViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
                        binding.pdfviewctrl.setPageViewMode(PDFViewCtrl.PageViewMode.FIT_PAGE);
                    }
                }
            } catch (PDFNetException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Before pausing, search is closed, the current page is saved as last read, and pending
     * annotation edits are written to the presenter's backup. The backup is written only when the
     * document is modified and the lists are not empty. The progress dialog is dismissed in the
     * finally block, so it never outlives this call.
     */
    @Override
    public void onPause() {
        if (binding.pdfviewctrl != null) {
            exitSearchMode();
            if (presenter != null) {
                presenter.saveLastReadPage(binding.pdfviewctrl.getCurrentPage());
            }
            if (isAnnotationsEnabled) {
                ProgressDialog progressDialog = new ProgressDialog(getActivity());
                progressDialog.setIndeterminate(true);
                progressDialog.setTitle(getString(R.string.wait));
                progressDialog.setMessage(getString(R.string.reader_saving_annot));
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                try {

                    if (binding.pdfviewctrl.getDoc() != null && binding.pdfviewctrl.getDoc().isModified() && hasAnnotationChanges()) {
                        progressDialog.show();
                        FDFDoc fdfDoc = binding.pdfviewctrl.getDoc().fdfExtract(addedAnnots, modifiedAnnots, removedAnnots);
                        String xfdf = fdfDoc.saveAsXFDF();
                        presenter.backupAnnotations(xfdf);
                    }
                } catch (PDFNetException e) {
                    LogController.INSTANCE.logError("Erro ao salvar as anotacoes: " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        }
        super.onPause();
    }

    /**
     * The presenter is attached again on every resume, and the PDF view resumes its rendering.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.attachView(this);
        }
        if (binding.pdfviewctrl != null) {
            binding.pdfviewctrl.resume();
        }
    }

    @Override
    public void onStop() {
        if (isAnnotationsEnabled) {
            LogController.INSTANCE.logDebug("removendo arquivo de anotação");
        }
        super.onStop();
    }

    /**
     * Closes the document and frees the PDF view, then deletes the per-user XFDF file under
     * bookRoot/annotations, for example <bookRoot>/annotations/<userId>.xfdf. Deleting it here
     * means importAnnot and loadOriginalAnnotations read a freshly downloaded file in the next
     * session.
     */
    @Override
    public void onDestroyView() {
        if (binding != null && binding.pdfviewctrl != null) {
            try {
                binding.pdfviewctrl.closeDoc();
            } catch (PDFNetException e) {
                e.printStackTrace();
            }
            binding.pdfviewctrl.purgeMemory();
            binding.pdfviewctrl.destroy();
            baseDoc = null;
        }

        String xfdfFilePath = bookRoot + File.separator + "annotations"
                + File.separator + userId + ".xfdf";
        File xfdf = new File(xfdfFilePath);
        if (xfdf.exists()) {
            xfdf.delete();
        }

        super.onDestroyView();
    }

    /**
     * The tracker is told the reader closed, and the presenter is detached so it stops calling
     * this view.
     */
    @Override
    public void onDestroy() {
        if (this.tracker != null) {
            this.tracker.readerClosed(bookId, "pdf");
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Asks the PDF view to drop cached render data when the system reports low memory.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (binding.pdfviewctrl != null) {
            binding.pdfviewctrl.purgeMemoryDueToOOM();
        }
    }

    /**
     * A null or blank pattern does nothing. Otherwise the pattern is searched in the view,
     * highlighted, and searched again by both the find bar and the result list, which are linked
     * to the PDF view first.
     */
    private void findText(String pattern) {
        if (pattern == null) {
            return;
        }
        if (pattern.trim().length() > 0) {
            binding.pdfviewctrl.findText(pattern, false, false, true, false, -1);
            highlightSearchResults(pattern);
            binding.findTextView.setPdfViewCtrl(binding.pdfviewctrl);
            binding.searchResultsView.setPdfViewCtrl(binding.pdfviewctrl);
            binding.searchResultsView.setClickable(true);
            binding.searchResultsView.setSearchResultsListener(new SearchResultsView.SearchResultsListener() {
                @Override
                public void onFullTextSearchStart() {
                    Timber.e("onFullTextSearchStart");
                }

                @Override
                public void onSearchResultFound(TextSearchResult result) {
                    Timber.e("onSearchResultFound");
                }

                // Choosing a result closes search mode, restores the annotation and tool toolbars,
                // and jumps to the result with its highlights.
                @Override
                public void onSearchResultClicked(TextSearchResult result) {
                    binding.annotationsGroup.setVisibility(isAnnotationsEnabled ? View.VISIBLE : View.GONE);
                    setHighlightButtonVisibility(binding.annotationsGroup.getVisibility());
                    binding.toolbarTools.setVisibility(View.VISIBLE);
                    binding.searchResultsView.setVisibility(View.GONE);
                    binding.toolbarSearch.setVisibility(View.GONE);
                    isShowingResults = false;
                    isSearching = false;
                    binding.searchResultsView.cancelSearch();
                    binding.pdfviewctrl.requestFocus();
                    binding.pdfviewctrl.selectAndJumpWithHighlights(result.getHighlights());
                    if (mToolManager != null && mToolManager.getTool() instanceof TextHighlighter) {
                        ((TextHighlighter) mToolManager.getTool()).update();
                    }
                }
            });

            binding.findTextView.setVisibility(View.VISIBLE);
            binding.findTextView.queryTextSubmit(pattern);
            binding.searchResultsView.findText(pattern);
        }
    }

    /**
     * Starts a TextHighlighter for the pattern unless the current highlighter already uses it.
     * When annotations are disabled there is no tool manager, so one is created and attached just
     * for highlighting, and exitSearchMode drops it again.
     */
    private void highlightSearchResults(String pattern) {
        String currentPattern = null;
        if (mToolManager != null && mToolManager.getTool() instanceof TextHighlighter) {
            TextHighlighter tool = (TextHighlighter) mToolManager.getTool();
            currentPattern = tool.getSearchPattern();
        }
        if (pattern.equals(currentPattern)) {
            return;
        }
        if (pattern.trim().length() > 0) {
            if (mToolManager == null) {
                createToolManager();
            }
            if (binding.pdfviewctrl.getToolManager() == null) {
                binding.pdfviewctrl.setToolManager(mToolManager);
            }
            TextHighlighter tool = (TextHighlighter) mToolManager.createTool(ToolManager.ToolMode.TEXT_HIGHLIGHTER, null);
            mToolManager.setTool(tool);
            tool.start(pattern, false, false, false);
        }
    }

    /**
     * Hides the results if they are shown. Otherwise it runs the current query and shows them,
     * provided the query is not empty.
     */
    public void showSearchResults() {
        if (isShowingResults) {
            binding.searchResultsView.setVisibility(View.GONE);
            isShowingResults = false;
        } else {
            String pattern = binding.readerSearchView.getQuery().toString();
            if (!Utils.isNullOrEmpty(pattern)) {
                binding.searchResultsView.setVisibility(View.VISIBLE);
                findText(pattern);
                isShowingResults = true;
            } else {
                binding.searchResultsView.setVisibility(View.GONE);
                isShowingResults = false;
            }
        }
    }

    /**
     * Restores the tool toolbar, and the annotation buttons too when the controllers are visible.
     * It clears highlights and selections, cancels both searches, empties the query and hides the
     * keyboard.
     */
    public void exitSearchMode() {
        binding.toolbarTools.setVisibility(View.VISIBLE);
        if (isShowingControllers) {
            binding.annotationsGroup.setVisibility(isAnnotationsEnabled ? View.VISIBLE : View.GONE);
            setHighlightButtonVisibility(binding.annotationsGroup.getVisibility());
        }
        binding.toolbarSearch.setVisibility(View.GONE);
        isSearching = false;

        if (mToolManager != null && mToolManager.getTool() instanceof TextHighlighter) {
            TextHighlighter tool = (TextHighlighter) mToolManager.getTool();
            binding.pdfviewctrl.clearSelection();
            tool.clear();
            // A tool manager made only for search highlighting is released when annotations are
            // off, so the view has no tool manager again.
            if (!isAnnotationsEnabled) {
                mToolManager = null;
                binding.pdfviewctrl.setToolManager(mToolManager);
            }
            binding.pdfviewctrl.invalidate();
        }

        binding.readerSearchView.setQuery("", false);
        if (binding.pdfviewctrl != null) {
            binding.pdfviewctrl.cancelFindText();
        }
        if (binding.searchResultsView.isActive()) {
            binding.searchResultsView.cancelGetResult();
        }
        // Switching back to pan matters because onSingleTapConfirmed only turns pages while the
        // pan tool is active.
        if (mToolManager != null) {
            mToolManager.setTool(mToolManager.createTool(ToolManager.ToolMode.PAN, null));
        }
        binding.findTextView.setVisibility(View.GONE);
        binding.findTextView.exitSearchMode();
        binding.pdfviewctrl.clearSelection();
        binding.searchResultsView.cancelSearch();
        binding.searchResultsView.setVisibility(View.GONE);
        isShowingResults = false;
        hideKeyboard();
    }

    /**
     * The keyboard is only hidden when a view in the activity has focus, because that view's
     * window token is needed.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getActivity().getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
        }
    }

    private void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * With null arguments nothing is read and every field keeps its default. bookRoot is the
     * shared bookshelf folder plus the book id, and the XFDF paths are built from it.
     */
    public void getBasicInfo(Bundle arguments) {
        if (arguments != null) {
            String bookshelfFolder = BooksValues.INSTANCE.getBookRootPath();
            isAnnotationsEnabled = arguments.getBoolean("isAnnotationsEnabled");
            canSendActivities = arguments.getBoolean("canSendActivities");
            showActivities = arguments.getBoolean("showActivities");
            isStudent = arguments.getBoolean("isStudent");
            userId = arguments.getString("userId");
            bookId = arguments.getString("bookId");
            token = arguments.getString("token");
            url = arguments.getString("url");
            startPage = arguments.getString("startPage");
            bookRoot = bookshelfFolder + File.separator + bookId;
        }
    }

    /**
     * Pages outside 1 to pageCount are ignored. A valid page sets cameFromGoTo so its categories
     * load even when endOfLoadingPage is still set.
     */
    @Override
    public void onPageSelected(int page) {
        if (page > 0 && page <= binding.pdfviewctrl.getPageCount()) {
            cameFromGoTo = true;
            binding.pdfviewctrl.setCurrentPage(page);
        }
    }

    /**
     * Uses currentCategory from the last opened list for tracking, so a list must have been shown
     * first.
     */
    @Override
    public void onActivitySelected(ContentUI activity) {
        fragmentCommunication.startBookActivity(activity, bookId, false);
        if (tracker != null) {
            tracker.openedContent(bookId, currentCategory.getName(), activity.getId());
        }
    }

    @Override
    public void setSelected(ContentUI content) {
        selectedOed = content;
    }

    @Override
    public void showCompatibilityError() {
        // The dialog uses a custom layout whose exit button only dismisses the dialog.
        androidx.appcompat.app.AlertDialog compatibilityError = new androidx.appcompat.app.AlertDialog.Builder(getContext()).create();
        View compatibilityErrorView = LayoutInflater.from(getContext()).inflate(R.layout.compatibility_error, null);
        Button btExit = compatibilityErrorView.findViewById(R.id.exit_button);
        btExit.setOnClickListener(view -> compatibilityError.dismiss());
        compatibilityError.setView(compatibilityErrorView);
        compatibilityError.show();
    }

    @Override
    public void openExternalLink(ContentWebView webView, String url) {
        fragmentCommunication.openWebViewFragment(webView, url);
    }

    @Override
    public void openLinkOed(ContentUI content) {
        fragmentCommunication.openLink(content.getLinkPreview());
    }

    /**
     * Opens the content stored by setSelected through the presenter, using the activity's access
     * token and the environment's content URL.
     */
    @Override
    public void openSelectedOed() {
        presenter.openOed(bookId, selectedOed, fragmentCommunication.getAccessToken(), BookshelfSettings.ENVIRONMENT.getOedUrl());
        if (tracker != null) {
            tracker.openedContent(bookId, currentCategory.getName(), selectedOed.getId());
        }
    }

    @Override
    public void openHtmlOed(String htmlurl, String htmlContent, ContentUI content) {
        fragmentCommunication.openHtmlOed(htmlurl, htmlContent, content);
    }

    @Override
    public void openMediaOed(MediaPlayerFragment mediaFrag, String mediaName) {
        fragmentCommunication.openMediaOed(mediaFrag, mediaName);
    }

    @Override
    public void startOfflineOed(File mediaFile) {
        fragmentCommunication.openLocalOed(mediaFile);
    }

    @Override
    public void showOedNotAvailable() {
        fragmentCommunication.showOedNotAvailable();
    }

    @Override
    public void showOpenOedError() {
        fragmentCommunication.showOpenOedError();
    }

    /**
     * Resets the view to baseDoc, keeping the current page, and loads the user's XFDF file. On the
     * first load, a stored backup is merged in and the banner says the changes are not yet synced.
     * It then marks the first load done and applies the annotations to the document. Any failure,
     * including a missing XFDF file, is only logged.
     */
    @Override
    public void importAnnot() {
        try {
            int page = binding.pdfviewctrl.getCurrentPage();
            // setDoc can move the view, so the page is read before and restored after.
            binding.pdfviewctrl.setDoc(baseDoc);
            binding.pdfviewctrl.setCurrentPage(page);
            FDFDoc fdfDoc = FDFDoc.createFromXFDF(bookRoot + File.separator + "annotations" + File.separator + userId + ".xfdf");
            PDFDoc luckyDoc = binding.pdfviewctrl.getDoc();
            hasError = false;
            binding.txtErrorSync.setText(R.string.error_annot_sync);
            if (isFirstLoad && presenter.hasBackupAnnotations()) {
                hasError = true;
                LogController.INSTANCE.logDebug("aplicando alterações de backup");
                binding.txtErrorSync.setText(R.string.error_annot_not_sync);
                FDFDoc bkp = FDFDoc.createFromXFDF(presenter.getAnnotBKP());
                fdfDoc.mergeAnnots(bkp);
            }
            // When no backup is merged, the banner is hidden and hasError is false.
            setAnnotationErrorVisibility(hasError);
            isFirstLoad = false;
            luckyDoc.fdfUpdate(fdfDoc);
            binding.pdfviewctrl.update(true);
        } catch (Exception e) {
            LogController.INSTANCE.logError("Erro ao importar as anotacoes do PDF: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Lets the presenter end the first-load phase without importing, so later page changes can
     * send edits.
     */
    @Override
    public void unsetFirstLoad() {
        isFirstLoad = false;
    }

    /**
     * The message is reset to the generic sync error, because importAnnot may have left the backup
     * message in place.
     */
    @Override
    public void setHasError(boolean value) {
        hasError = value;
        binding.txtErrorSync.setText(R.string.error_annot_sync);
        setAnnotationErrorVisibility(value);
    }

    @Override
    public void setAnnotationErrorVisibility(boolean value) {
        binding.errorView.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAnnotationDownloadError() {
        openInformationDialog(getString(R.string.annotation_download_error), false);
    }

    @Override
    public void showAnnotationCrashedError() {
        openInformationDialog(getString(R.string.annotation_crashed), false);
    }

    /**
     * The callback closes the reader only for errors that leave nothing to read. Committing with
     * state loss allowed lets the dialog appear even when the presenter answers after the activity
     * has saved its state.
     */
    private void openInformationDialog(String message, boolean shouldCloseDialogOnDismiss) {
        InformationDialog dialog = InformationDialog.newInstance(message)
                .setCallback(() -> {
                    if (shouldCloseDialogOnDismiss) {
                        closeReader();
                    }
                });
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.add(dialog, "InfoDialog");
        ft.commitAllowingStateLoss();
    }

    /**
     * Hides the sync error banner while an update is being sent.
     */
    @Override
    public void startSendingAnnotUpdate() {
        setAnnotationErrorVisibility(false);
    }

    @Override
    public void errorAnnotUpdate() {
        openInformationDialog(getString(R.string.annotation_update_error), false);
    }

    /**
     * Jumps to pageSelected even when hasSelectedPage is false.
     */
    @Override
    public void onThumbnailsViewDialogDismiss(int pageSelected, boolean hasSelectedPage) {
        binding.pdfviewctrl.setCurrentPage(pageSelected);
    }

    /**
     * The thumbnail dialog is shown in the activity's fragment manager and reports back through
     * onThumbnailsViewDialogDismiss.
     */
    public void showThumbnailsFragment() {
        FragmentManager fm = getActivity().getSupportFragmentManager();
        ThumbnailsViewFragment thumbDialog = ThumbnailsViewFragment.newInstance(true);
        thumbDialog.setPdfViewCtrl(binding.pdfviewctrl);
        thumbDialog.show(fm, "thumb_fragment");
    }

    @Override
    public void onUserBookmarkClicked(int pageNum) {
        binding.pdfviewctrl.setCurrentPage(pageNum);
    }

    /**
     * Builds the annotation tool manager. It restricts the tool list, sets userId as author, and
     * feeds the command lists from annotation events. Each added annotation gets a random UUID as
     * its unique id, so the XFDF sent to the server identifies it.
     */
    private void createToolManager() {
        mToolManager = ToolManagerBuilder
                .from()
                .setBuildInPageIndicator(false)
                .setAnnotToolbarPrecedence(new ToolManager.ToolMode[]{
                        ToolManager.ToolMode.TEXT_ANNOT_CREATE,
                        ToolManager.ToolMode.TEXT_HIGHLIGHT,
                        ToolManager.ToolMode.TEXT_UNDERLINE,
                        ToolManager.ToolMode.TEXT_CREATE,
                        ToolManager.ToolMode.RECT_CREATE
                })
                .disableToolModes(new ToolManager.ToolMode[]{
                        ToolManager.ToolMode.RULER_CREATE,
                        ToolManager.ToolMode.PERIMETER_MEASURE_CREATE,
                        ToolManager.ToolMode.AREA_MEASURE_CREATE,
                        ToolManager.ToolMode.CALLOUT_CREATE,
                        ToolManager.ToolMode.STAMPER,
                        ToolManager.ToolMode.RUBBER_STAMPER,
                        ToolManager.ToolMode.SIGNATURE,
                        ToolManager.ToolMode.SOUND_CREATE,
                        ToolManager.ToolMode.FILE_ATTACHMENT_CREATE,
                        ToolManager.ToolMode.TEXT_LINK_CREATE,
                        ToolManager.ToolMode.TEXT_REDACTION,
                        ToolManager.ToolMode.RECT_REDACTION,
                        ToolManager.ToolMode.FREE_HIGHLIGHTER
                })
                .setShowRichContentOption(false)
                .addAnnotStyleProperty(new AnnotStyleProperty(Annot.e_FreeText)
                        .setCanShowFont(false)
                        .setCanShowPreset(true))
                .addAnnotStyleProperty(new AnnotStyleProperty(Annot.e_Text)
                        .setCanShowIcons(false)
                        .setCanShowPreset(false))
                .build(getActivity(), binding.pdfviewctrl);
        // The built-in page indicator is switched off because the fragment shows its own through
        // updatePageIndicator.
        mToolManager.setBuiltInPageNumberIndicatorVisible(false);
        mToolManager.setAuthorId(userId);
        // The same user id is also stored as the author name preference in the PDF view's default
        // shared preferences.
        PreferenceManager.getDefaultSharedPreferences(binding.pdfviewctrl.getContext()).edit().putString("pref_author_name", userId).apply();

        // When the freehand tool becomes the current tool, commitAnnotation is called on it.
        // Failures are reported to the analytics handler instead of being thrown.
        mToolManager.addToolChangedListener((oldTool, newTool) -> {
            if (newTool instanceof FreehandCreate) {
                try {
                    ((FreehandCreate) newTool).commitAnnotation();
                } catch (Exception e) {
                    AnalyticsHandlerAdapter.getInstance().sendException(e);
                }
            }
        });

        // Ink annotations cannot be edited, pan mode cannot open the edit toolbar, and new
        // annotations are not selected automatically.
        mToolManager.setEditInkAnnots(false);
        mToolManager.setCanOpenEditToolbarFromPan(false);
        mToolManager.setAutoSelectAnnotation(false);
        mToolManager.addAnnotationModificationListener(new ToolManager.AnnotationModificationListener() {
            @Override
            public void onAnnotationsAdded(Map<Annot, Integer> map) {
                LogController.INSTANCE.logError("anotação adicionada");
                // If setting the id throws, that annotation is not added to the list.
                for (Annot annot : map.keySet()) {
                    try {
                        annot.setUniqueID(UUID.randomUUID().toString());
                        addedAnnots.add(annot);
                    } catch (PDFNetException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onAnnotationsPreModify(Map<Annot, Integer> map) {

            }

            @Override
            public void onAnnotationsModified(Map<Annot, Integer> map, Bundle bundle) {
                LogController.INSTANCE.logError("anotação modificada");
                // An annotation modified twice appears twice in the list; fdfExtract receives the
                // list as it is.
                modifiedAnnots.addAll(map.keySet());
            }

            @Override
            public void onAnnotationsPreRemove(Map<Annot, Integer> map) {

            }

            // Removed annotations are recorded and the view is refreshed so they disappear from
            // the page.
            @Override
            public void onAnnotationsRemoved(Map<Annot, Integer> map) {
                LogController.INSTANCE.logError("anotação removida");
                removedAnnots.addAll(map.keySet());
                try {
                    binding.pdfviewctrl.update();
                } catch (PDFNetException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnnotationsRemovedOnPage(int i) {

            }

            @Override
            public void annotationsCouldNotBeAdded(String s) {

            }
        });
    }

    /**
     * Both interfaces are cast from the activity, so an activity that does not implement them
     * causes a ClassCastException here.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            fragmentCommunication = (PdfReaderCommunication) getActivity();
            expirationCommunication = (ExpirationHelpInterface) getActivity();
        }
    }

    /**
     * Closes the active tool, then asks whether to keep unsent edits. Discard closes the reader,
     * which clears them. Save sends the delta and lets the presenter close the reader afterwards.
     */
    public void showAnnotationsChangesError() {
        binding.pdfviewctrl.closeTool();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.annoation_changes_error)
                .setNegativeButton(R.string.discard, (dialog, id) -> {
                    dialog.dismiss();
                    closeReader();
                })
                .setPositiveButton(R.string.save, (dialog, id) -> {
                    dialog.dismiss();
                    try {
                        FDFDoc fdfDoc = binding.pdfviewctrl.getDoc().fdfExtract(addedAnnots, modifiedAnnots, removedAnnots);
                        String annots = fdfDoc.saveAsXFDF();
                        presenter.sendAnnotationsThenClose(annots);
                    } catch (PDFNetException e) {
                        e.printStackTrace();
                    }
                });
        builder.create().show();
    }


    /**
     * Empties the three lists; hasAnnotationChanges then reports false until new edits arrive.
     */
    @Override
    public void clearCommandsLists() {
        addedAnnots.clear();

        modifiedAnnots.clear();

        removedAnnots.clear();
    }

    @Override
    public void clearBKPCommands() {
        presenter.discardAnnotationsBackup();
    }

    /**
     * Any added, modified or removed annotation counts as an unsent change.
     */
    public boolean hasAnnotationChanges() {
        return addedAnnots.size() > 0
                || modifiedAnnots.size() > 0
                || removedAnnots.size() > 0;
    }

    /**
     * Leaving happens in steps. First an open annotation toolbar is closed. Then, with annotations
     * enabled and unsent edits, the user must choose to save or discard. Otherwise the reader
     * closes.
     */
    public void willLeave() {
        if (binding.annotationToolbar.isInEditMode() || binding.annotationToolbar.isShowing()) {
            binding.annotationToolbar.close();
        } else if (isAnnotationsEnabled && hasAnnotationChanges()) {
            showAnnotationsChangesError();
        } else {
            closeReader();
        }
    }

    /**
     * With annotations enabled, the backup and the pending lists are dropped before the activity
     * closes the reader.
     */
    @Override
    public void closeReader() {
        if (isAnnotationsEnabled) {
            this.clearBKPCommands();
            this.clearCommandsLists();
        }
        fragmentCommunication.closeReader();
    }

    public void setTracker(ReaderEventTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void closeContentFragment() {
        fragmentCommunication.closeContentFragment();
    }

    @Override
    public void sendActivities(List<ContentUI> activities) {
        fragmentCommunication.sendActivities(activities);
    }

    @Override
    public void sendContents(List<ContentUI> contents) {
        fragmentCommunication.sendContents(contents);
    }

    /**
     * Selecting content stores it and opens it right away through openSelectedOed.
     */
    @Override
    public void onContentSelected(ContentUI content) {
        setSelected(content);
        openSelectedOed();
    }

    /**
     * The presenter loads the chosen category's list and the category menu is closed.
     */
    @Override
    public void selectedCategory(CategoryUI category) {
        presenter.loadContentList(category, isStudent);
        closeCategories();
    }

    /**
     * Shows the expiration banner with the date inserted into the warning text.
     */
    @Override
    public void showExpiredMessage(String date) {
        binding.expirationMessage.getRoot().setVisibility(View.VISIBLE);
        binding.expirationMessage.txvMessageText.setText(getString(R.string.expiration_book_warning, date));
    }

    /**
     * The banner is hidden before the activity shows the help screen.
     */
    @Override
    public void showExpirationHelp() {
        ExpiredBookHelpFragment fragment = ExpiredBookHelpFragment.Companion.newInstance(expirationCommunication);
        closeExpirationMessage();
        expirationCommunication.showExpirationHelp(fragment);
    }

    @Override
    public void closeExpirationMessage() {
        binding.expirationMessage.getRoot().setVisibility(View.GONE);
    }

    /**
     * A highlight style updates the highlight icon. An ink style updates both the freehand and
     * highlight icons with that ink style. Other types change no icon, but the toolbar buttons are
     * refreshed in every case.
     */
    @Override
    public void annotationChanged(AnnotStyle style) {
        int annotType = style.getAnnotType();
        switch (annotType) {
            case Annot.e_Highlight:
                updateHighlightIcon(style);
                break;
            case Annot.e_Ink:
                updateFreeHandIcon(style);
                updateHighlightIcon(style);
                break;
            default:
                break;
        }
        binding.annotationToolbar.updateButtonsVisibility();
    }

    /**
     * Reruns configureViews in disabled mode, which hides the annotation UI and disables every
     * tool mode of an existing tool manager.
     */
    @Override
    public void disableAnnotations() {
        isAnnotationsEnabled = false;
        configureViews();
    }

    @Override
    public void setActivityMap(HashMap<Integer, List<BookActivityInfo>> activityInfoHashMap) {

    }

    /**
     * Applies each session's page-label range to the document, then redraws the indicator so the
     * new labels show.
     */
    @Override
    public void showSessionConfig(List<SessionConfig> sessionConfig) {
        for (SessionConfig config : sessionConfig) {
            PageLabelUtils.setPageLabel(binding.pdfviewctrl, config.getStyle(), config.getPrefix(), config.getStartPage(), config.getFromPage(), config.getToPage());
        }
        updatePageIndicator(binding.pdfviewctrl.getVisiblePages());
    }

    /**
     * Turns each content's page list into display labels. For pages "3", "" and "5" the builder
     * gets "3, 5, ". The empty entry is skipped and an entry that is not a number is dropped. The
     * delete call then removes the comma of the last separator.
     */
    private void setupContentPageLabels(List<ContentUI> contents) {
        for (ContentUI content : contents) {
            StringBuilder builder = new StringBuilder();
            for (String page : content.getSplitPages()) {
                if (page.isEmpty()) {
                    continue;
                }
                try {
                    builder.append(getPageLabel(Integer.parseInt(page)));
                    builder.append(", ");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (builder.length() > 2) {
                builder.delete(builder.length() - 2, builder.length() - 1);
            }
            content.setLabeledPages(builder.toString());
        }
    }

    /**
     * The button follows the requested visibility only on displays at least 700 px in both width
     * and height, and stays hidden on smaller ones.
     */
    public void setHighlightButtonVisibility(int visibility) {
        WindowManager windowManager = getActivity().getWindowManager();
        if (windowManager != null) {
            Point displaySize = new Point();
            windowManager.getDefaultDisplay().getSize(displaySize);
            if (displaySize.x >= 700 && displaySize.y >= 700) {
                binding.readerImvHighlight.setVisibility(visibility);
            } else {
                binding.readerImvHighlight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Drops the stored annotation backup through the presenter.
     */
    @Override
    public void deleteBackupFile() {
        presenter.discardAnnotationsBackup();
    }

    /**
     * Reapplies the downloaded per-user XFDF to the document in the view without clearing the
     * pending lists. A missing or unreadable file is only printed.
     */
    @Override
    public void loadOriginalAnnotations() {
        String xfdfFilePath = bookRoot + File.separator + "annotations" + File.separator + userId + ".xfdf";

        try {
            FDFDoc fdfDoc = FDFDoc.createFromXFDF(xfdfFilePath);
            binding.pdfviewctrl.getDoc().fdfUpdate(fdfDoc);
            binding.pdfviewctrl.update(true);
        } catch (PDFNetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a fatal annotation error whose single button only dismisses the dialog; the reader
     * stays open.
     */
    @Override
    public void showFatalError() {
        new AlertDialog.Builder(binding.getRoot().getContext())
                .setMessage(R.string.annot_error)
                .setPositiveButton(R.string.accept, (dialog, which) -> {
                    dialog.dismiss();
                }).create().show();
    }
}
