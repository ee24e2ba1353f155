/*
 * Abstract base for the epub_fragment layout: it holds typed, final references to the layout's
 * views, the binding of an included layout, and the readerFragment variable, and it offers static
 * inflate and bind entry points. A concrete subclass, EpubFragmentBindingImpl in this document,
 * finds the views and passes them to the protected constructor. setReaderFragment is abstract so
 * the subclass can record the change in its own dirty state. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.epub_fragment, and the overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.reader.epub.EpubReaderFragment;

public abstract class EpubFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View appbar;
    @NonNull
    public final TextView appbarTitle;
    @NonNull
    public final AppCompatButton btnCloseMoreContents;
    @NonNull
    public final TextView btnMoreContents;
    @NonNull
    public final Group categoriesGroup;
    @NonNull
    public final ScrollView categoriesListsScrollview;
    @NonNull
    public final ConstraintLayout categoriesMenu;
    @NonNull
    public final Group categoriesMenuGroup;
    @NonNull
    public final LinearLayout contentIndicatorHolder;
    @NonNull
    public final ConstraintLayout contentListsHolder;
    /**
     * A nested binding for an included layout rather than a view; the subclass registers it as a
     * contained binding and forwards readerFragment to it.
     */
    @NonNull
    public final ExpirationReaderMessageBinding expirationMessage;
    @NonNull
    public final AppCompatImageButton imgBack;
    @NonNull
    public final AppCompatImageView imgPageContent;
    @NonNull
    public final View modal;
    @NonNull
    public final TextView otherCategoriesHeader;
    @NonNull
    public final View pageCategoriesBg;
    @NonNull
    public final Group pageCategoryHeaderGroup;
    @NonNull
    public final TextView pageContentsHeader;
    @NonNull
    public final WebView readerView;
    @NonNull
    public final RecyclerView rvOtherCategories;
    @NonNull
    public final RecyclerView rvPageCategories;
    @NonNull
    public final TextView titleContents;
    /**
     * The annotation gives this property the BR.readerFragment id that the setter passes to
     * notifyPropertyChanged; the field is null until setReaderFragment runs.
     */
    @Bindable
    protected EpubReaderFragment mReaderFragment;

    /**
     * Arguments are positional: a caller must pass them in exactly this order. Swapping two of the
     * same type, such as the two RecyclerViews or the Groups, would compile but wire the wrong
     * views.
     */
    protected EpubFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View appbar, TextView appbarTitle, AppCompatButton btnCloseMoreContents,
        TextView btnMoreContents, Group categoriesGroup, ScrollView categoriesListsScrollview,
        ConstraintLayout categoriesMenu, Group categoriesMenuGroup,
        LinearLayout contentIndicatorHolder, ConstraintLayout contentListsHolder,
        ExpirationReaderMessageBinding expirationMessage, AppCompatImageButton imgBack,
        AppCompatImageView imgPageContent, View modal, TextView otherCategoriesHeader,
        View pageCategoriesBg, Group pageCategoryHeaderGroup, TextView pageContentsHeader,
        WebView readerView, RecyclerView rvOtherCategories, RecyclerView rvPageCategories,
        TextView titleContents) {
        // _localFieldCount is the number of observed fields; the subclass passes 1, for the
        // included binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.appbarTitle = appbarTitle;
        this.btnCloseMoreContents = btnCloseMoreContents;
        this.btnMoreContents = btnMoreContents;
        this.categoriesGroup = categoriesGroup;
        this.categoriesListsScrollview = categoriesListsScrollview;
        this.categoriesMenu = categoriesMenu;
        this.categoriesMenuGroup = categoriesMenuGroup;
        this.contentIndicatorHolder = contentIndicatorHolder;
        this.contentListsHolder = contentListsHolder;
        this.expirationMessage = expirationMessage;
        this.imgBack = imgBack;
        this.imgPageContent = imgPageContent;
        this.modal = modal;
        this.otherCategoriesHeader = otherCategoriesHeader;
        this.pageCategoriesBg = pageCategoriesBg;
        this.pageCategoryHeaderGroup = pageCategoryHeaderGroup;
        this.pageContentsHeader = pageContentsHeader;
        this.readerView = readerView;
        this.rvOtherCategories = rvOtherCategories;
        this.rvPageCategories = rvPageCategories;
        this.titleContents = titleContents;
    }

    /**
     * In EpubFragmentBindingImpl this stores the fragment, sets dirty bit 0x2 and requests a
     * rebind; the click handlers read the stored value when a click happens.
     */
    public abstract void setReaderFragment(@Nullable EpubReaderFragment readerFragment);

    @Nullable
    public EpubReaderFragment getReaderFragment() {
        // Returns null until setReaderFragment has been called.
        return mReaderFragment;
    }

    /**
     * As with LayoutInflater, attachToRoot true adds the inflated tree to root; root may be null.
     */
    @NonNull
    public static EpubFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpubFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.epub_fragment with the given component and returns it typed as this
        // binding.
        return ViewDataBinding.<EpubFragmentBinding>inflateInternal(inflater, R.layout.epub_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static EpubFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload below, which inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpubFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<EpubFragmentBinding>inflateInternal(inflater, R.layout.epub_fragment, null, false, component);
    }

    /**
     * Wraps a view that has already been inflated; it expects the root view of an epub_fragment
     * layout.
     */
    public static EpubFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EpubFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up for the epub_fragment layout id and casts the result to this type.
        return (EpubFragmentBinding)bind(component, view, R.layout.epub_fragment);
    }
}
