/*
 * Declares the typed binding for the subject-list fragment layout, exposing its views as public
 * final fields and keeping the view model, fragment and status view as bindable variables for a
 * subclass to apply. The inflate and bind factories all resolve the same layout resource, and the
 * shorter overloads fill in the default binding component. A subclass supplies the setters, which
 * store these variables and schedule view updates.
 */
package net.lanmeza.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectFragment;
import net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectViewModel;
import net.lanmeza.android.presentation.myactivities.contents.subject.SubjectStatusView;

/**
 * Callers obtain instances only through the static factories, since the class is abstract.
 */
public abstract class FragmentMyActivitiesSubjectBinding extends ViewDataBinding {

    @NonNull
    public final Group group;
    @NonNull
    public final RecyclerView myActivitiesSubjectsRv;
    @NonNull
    public final SwipeRefreshLayout myActivitySwipe;
    @NonNull
    public final TextView numberPendingActivitiesTxt;
    @NonNull
    public final TextView pendingActivitiesTxt;
    @NonNull
    public final AppCompatImageView pendingAlertImg;
    @NonNull
    public final WarningLayoutBinding warningLayout;

    /**
     * Protected so the subclass setters can store values that the getters below return.
     */
    @Bindable
    protected net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectViewModel mViewModel;
    @Bindable
    protected net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectFragment mView;
    @Bindable
    protected net.lanmeza.android.presentation.myactivities.contents.subject.SubjectStatusView mStatusView;

    /**
     * The local field count is passed straight to the base class, which sizes its observable
     * registrations from it.
     */
    protected FragmentMyActivitiesSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Group group
        , RecyclerView myActivitiesSubjectsRv
        , SwipeRefreshLayout myActivitySwipe
        , TextView numberPendingActivitiesTxt
        , TextView pendingActivitiesTxt
        , AppCompatImageView pendingAlertImg
        , WarningLayoutBinding warningLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group = group;
        this.myActivitiesSubjectsRv = myActivitiesSubjectsRv;
        this.myActivitySwipe = myActivitySwipe;
        this.numberPendingActivitiesTxt = numberPendingActivitiesTxt;
        this.pendingActivitiesTxt = pendingActivitiesTxt;
        this.pendingAlertImg = pendingAlertImg;
        this.warningLayout = warningLayout;
    }

    public abstract void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectViewModel viewModel);
    /**
     * Returns whatever was last stored, or null before any view model is set.
     */
    public MyActivitiesSubjectViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.subject.MyActivitiesSubjectFragment view);
    public MyActivitiesSubjectFragment getView() {
        return mView;
    }
    public abstract void setStatusView(@Nullable net.lanmeza.android.presentation.myactivities.contents.subject.SubjectStatusView statusView);
    public SubjectStatusView getStatusView() {
        return mStatusView;
    }


    @NonNull
    public static FragmentMyActivitiesSubjectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyActivitiesSubjectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentMyActivitiesSubjectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.lanmeza.android.R.layout.fragment_my_activities_subject, root, attachToRoot, component);
    }
    /**
     * With no parent, this variant passes a null root and never attaches the inflated view.
     */
    @NonNull
    public static FragmentMyActivitiesSubjectBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyActivitiesSubjectBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (FragmentMyActivitiesSubjectBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, net.lanmeza.android.R.layout.fragment_my_activities_subject, null, false, component);
    }
    @NonNull
    public static FragmentMyActivitiesSubjectBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMyActivitiesSubjectBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentMyActivitiesSubjectBinding)bind(component, view, net.lanmeza.android.R.layout.fragment_my_activities_subject);
    }
}
