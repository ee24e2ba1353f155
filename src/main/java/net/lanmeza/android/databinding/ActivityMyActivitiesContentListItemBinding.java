/*
 * Declares the typed view fields and the two bindable variables for a content-list item layout.
 * Static factories inflate or bind that layout and return the matching concrete binding.
 * Subclasses implement the two setters; the getters return the stored fields as they are.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;

/**
 * Abstract so the layout-specific subclass decides how setContentList and setHolder update the
 * views; callers need only this type.
 */
public abstract class ActivityMyActivitiesContentListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView contentListImg;
    @NonNull
    public final android.widget.TextView contentListInfoTxt;
    @NonNull
    public final android.widget.TextView contentListNameTxt;
    @NonNull
    public final android.widget.TextView endDateLabelTxt;
    @NonNull
    public final android.widget.TextView endDateTxt;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoDateLayout;
    @NonNull
    public final android.view.View layoutSeparator;
    @NonNull
    public final android.widget.TextView startDateLabelTxt;
    @NonNull
    public final android.widget.TextView startDateTxt;
    @NonNull
    public final android.widget.TextView timeTxt;
    /**
     * Protected so the subclass setter can assign it; stays null until setContentList runs.
     */
    @Bindable
    protected net.lanmeza.android.domain.myactivities.model.contentlist.ContentList mContentList;
    /**
     * Stored by setHolder and returned unchanged by getHolder; null until a holder is set.
     */
    @Bindable
    protected net.lanmeza.android.presentation.myactivities.contents.contentlist.adapter.MyActivitiesContentListViewHolder mHolder;

    /**
     * _localFieldCount passes through to the base class as the number of observable listener
     * slots. Each view argument goes into a final field in order, so the subclass must pass them
     * in this order.
     */
    protected ActivityMyActivitiesContentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView contentListImg,
        android.widget.TextView contentListInfoTxt,
        android.widget.TextView contentListNameTxt,
        android.widget.TextView endDateLabelTxt,
        android.widget.TextView endDateTxt,
        androidx.constraintlayout.widget.ConstraintLayout infoDateLayout,
        android.view.View layoutSeparator,
        android.widget.TextView startDateLabelTxt,
        android.widget.TextView startDateTxt,
        android.widget.TextView timeTxt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentListImg = contentListImg;
        this.contentListInfoTxt = contentListInfoTxt;
        this.contentListNameTxt = contentListNameTxt;
        this.endDateLabelTxt = endDateLabelTxt;
        this.endDateTxt = endDateTxt;
        this.infoDateLayout = infoDateLayout;
        this.layoutSeparator = layoutSeparator;
        this.startDateLabelTxt = startDateLabelTxt;
        this.startDateTxt = startDateTxt;
        this.timeTxt = timeTxt;
    }

    public abstract void setContentList(@Nullable net.lanmeza.android.domain.myactivities.model.contentlist.ContentList ContentList);
    @Nullable
    public net.lanmeza.android.domain.myactivities.model.contentlist.ContentList getContentList() {
        return mContentList;
    }

    public abstract void setHolder(@Nullable net.lanmeza.android.presentation.myactivities.contents.contentlist.adapter.MyActivitiesContentListViewHolder Holder);
    @Nullable
    public net.lanmeza.android.presentation.myactivities.contents.contentlist.adapter.MyActivitiesContentListViewHolder getHolder() {
        return mHolder;
    }

    /**
     * Uses the default binding component. root supplies layout parameters, and with attachToRoot
     * true the inflated view is also added to root.
     */
    @NonNull
    public static ActivityMyActivitiesContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Explicit-component overload; the non-deprecated form above passes
     * DataBindingUtil.getDefaultComponent() here.
     */
    @NonNull
    @Deprecated
    public static ActivityMyActivitiesContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityMyActivitiesContentListItemBinding)inflateInternal(inflater, R.layout.activity_my_activities_content_list_item, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the caller must add the root view to a
     * container itself.
     */
    @NonNull
    public static ActivityMyActivitiesContentListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyActivitiesContentListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityMyActivitiesContentListItemBinding)inflateInternal(inflater, R.layout.activity_my_activities_content_list_item, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from activity_my_activities_content_list_item; it uses the
     * default component.
     */
    @NonNull
    public static ActivityMyActivitiesContentListItemBinding bind (@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyActivitiesContentListItemBinding bind (@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityMyActivitiesContentListItemBinding)bind(bindingComponent, view, R.layout.activity_my_activities_content_list_item);
    }
}
