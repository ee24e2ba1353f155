/*
 * Declares the typed view fields and the nullable bindable variables for the filter_selector
 * layout, plus the static entry points that inflate or bind it. Subclasses implement the abstract
 * setters, which store into the protected fields that the getters return. inflate builds a new
 * view tree from R.layout.filter_selector, while bind attaches to a tree that already exists. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.presentation.bookshelf.filter.FilterSelectorInterface;

public abstract class FilterSelectorBinding extends ViewDataBinding {

    /**
     * These view references are filled once by the constructor from the mapped layout. In the
     * implementing class, the three buttons get click and visibility bindings and the title gets
     * its text.
     */
    @NonNull
    public final android.widget.Button btnClear;

    @NonNull
    public final android.widget.Button btnClose;

    @NonNull
    public final android.widget.Button btnSave;

    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox ckbSelectAll;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFilters;

    @NonNull
    public final android.view.View separator;

    @NonNull
    public final android.widget.TextView txvTitle;

    // variables
    @Nullable
    @Bindable
    protected java.lang.Boolean mHasChanges;
    @Nullable
    @Bindable
    protected java.lang.Boolean mHasSelection;
    @Nullable
    @Bindable
    protected java.lang.String mTitle;
    @Nullable
    @Bindable
    protected FilterSelectorInterface.ActionListener mActionsListener;
    @Nullable
    @Bindable
    protected FilterSelectorInterface.SelectionListener mSelectionListener;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The caller
     * supplies each view already cast to its type.
     */
    protected FilterSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnClear
        , android.widget.Button btnClose
        , android.widget.Button btnSave
        , androidx.appcompat.widget.AppCompatCheckBox ckbSelectAll
        , androidx.recyclerview.widget.RecyclerView rvFilters
        , android.view.View separator
        , android.widget.TextView txvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClear = btnClear;
        this.btnClose = btnClose;
        this.btnSave = btnSave;
        this.ckbSelectAll = ckbSelectAll;
        this.rvFilters = rvFilters;
        this.separator = separator;
        this.txvTitle = txvTitle;
    }
    /**
     * Each abstract setter is implemented to store the value, mark a dirty bit and schedule a
     * rebind. The getters only return the last stored value, which may be null, and never read the
     * views.
     */
    public abstract void setHasChanges(@Nullable java.lang.Boolean hasChanges);
    @Nullable
    public java.lang.Boolean getHasChanges() {
        return mHasChanges;
    }
    public abstract void setHasSelection(@Nullable java.lang.Boolean hasSelection);
    @Nullable
    public java.lang.Boolean getHasSelection() {
        return mHasSelection;
    }
    public abstract void setTitle(@Nullable java.lang.String title);
    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }
    public abstract void setActionsListener(@Nullable FilterSelectorInterface.ActionListener actionsListener);
    @Nullable
    public FilterSelectorInterface.ActionListener getActionsListener() {
        return mActionsListener;
    }
    public abstract void setSelectionListener(@Nullable FilterSelectorInterface.SelectionListener selectionListener);
    @Nullable
    public FilterSelectorInterface.SelectionListener getSelectionListener() {
        return mSelectionListener;
    }
    /**
     * Inflates under the given parent using the default component. With attachToRoot false, root
     * only supplies layout params and the view is not added.
     */
    @NonNull
    public static FilterSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FilterSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds because the layout id passed to inflateInternal is always
        // filter_selector.
        return (FilterSelectorBinding) ViewDataBinding.<FilterSelectorBinding>inflateInternal(inflater, R.layout.filter_selector, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static FilterSelectorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FilterSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FilterSelectorBinding)ViewDataBinding.<FilterSelectorBinding>inflateInternal(inflater, R.layout.filter_selector, null, false, bindingComponent);
    }
    /**
     * Binds a view that is already inflated; it must be the root of a filter_selector layout.
     */
    @NonNull
    public static FilterSelectorBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FilterSelectorBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FilterSelectorBinding)bind(bindingComponent, view, R.layout.filter_selector);
    }
}
