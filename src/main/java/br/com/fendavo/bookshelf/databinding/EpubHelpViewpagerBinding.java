/*
 * Abstract base for the epub_help_viewpager layout: it holds final references to two buttons, two
 * page images and their borders, a plain view and a ViewPager, and offers static inflate and bind
 * entry points. A subclass, EpubHelpViewpagerBindingImpl in this document, finds the views and
 * passes them to the protected constructor. No binding variables are declared, so the class
 * carries views only. The inflate overloads without a component argument pass DataBindingUtil's
 * default component, and every inflate path ends in ViewDataBinding.inflateInternal with
 * R.layout.epub_help_viewpager.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import br.com.fendavo.bookshelf.R;

public abstract class EpubHelpViewpagerBinding extends ViewDataBinding {

    @NonNull
    public final Button btnNext;
    @NonNull
    public final Button btnPrevious;
    @NonNull
    public final ImageView page1;
    @NonNull
    public final ImageView page1Border;
    @NonNull
    public final ImageView page2;
    @NonNull
    public final ImageView page2Border;
    @NonNull
    public final View view;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Arguments are positional: swapping same-typed ones, such as page1 and page1Border, would
     * compile but wire the wrong views.
     */
    protected EpubHelpViewpagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button btnNext, Button btnPrevious, ImageView page1, ImageView page1Border,
        ImageView page2, ImageView page2Border, View view, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.page1 = page1;
        this.page1Border = page1Border;
        this.page2 = page2;
        this.page2Border = page2Border;
        this.view = view;
        this.viewPager = viewPager;
    }

    @NonNull
    public static EpubHelpViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // As with LayoutInflater, attachToRoot true adds the inflated tree to root; root may be
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpubHelpViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<EpubHelpViewpagerBinding>inflateInternal(inflater, R.layout.epub_help_viewpager, root, attachToRoot, component);
    }

    @NonNull
    public static EpubHelpViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Goes through the overload below, which inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static EpubHelpViewpagerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<EpubHelpViewpagerBinding>inflateInternal(inflater, R.layout.epub_help_viewpager, null, false, component);
    }

    /**
     * Wraps a view that has already been inflated; it expects the root view of an
     * epub_help_viewpager layout.
     */
    public static EpubHelpViewpagerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static EpubHelpViewpagerBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up for the epub_help_viewpager layout id and casts the result to this
        // type.
        return (EpubHelpViewpagerBinding)bind(component, view, R.layout.epub_help_viewpager);
    }
}
