/*
 * Declares the view references and the two bindable variables, item and holder, shared by the
 * subject row bindings, plus the static entry points that create one. Each inflate and bind
 * overload without a component passes DataBindingUtil's default component to the overload that
 * takes one. That overload inflates or binds the fragment_my_activities_subject_item layout and
 * returns whichever implementation the library picks for it. Concrete subclasses implement setItem
 * and setHolder and decide which view fields they fill.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.domain.myactivities.model.ActivityItem;
import net.lanmeza.android.presentation.myactivities.contents.subject.adapter.MyActivitiesSubjectViewHolder;

public abstract class FragmentMyActivitiesSubjectItemBinding extends ViewDataBinding {
  @NonNull
  public final View colorBorderView;

  @NonNull
  public final TextView groupTeacherTxt;

  @NonNull
  public final TextView groupTxt;

  @NonNull
  public final TextView pendingActivitiesTxt;

  @NonNull
  public final TextView subjectNameTxt;

  @NonNull
  public final TextView subjectPrefixTxt;

  @NonNull
  public final TextView teacherTxt;

  /**
   * Read back by getItem; the subclasses' setItem assigns it and schedules a rebind.
   */
  @Bindable
  protected ActivityItem mItem;

  @Bindable
  protected MyActivitiesSubjectViewHolder mHolder;

  protected FragmentMyActivitiesSubjectItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View colorBorderView, TextView groupTeacherTxt, TextView groupTxt,
      TextView pendingActivitiesTxt, TextView subjectNameTxt, TextView subjectPrefixTxt,
      TextView teacherTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorBorderView = colorBorderView;
    this.groupTeacherTxt = groupTeacherTxt;
    this.groupTxt = groupTxt;
    this.pendingActivitiesTxt = pendingActivitiesTxt;
    this.subjectNameTxt = subjectNameTxt;
    this.subjectPrefixTxt = subjectPrefixTxt;
    this.teacherTxt = teacherTxt;
  }

  public abstract void setItem(@Nullable ActivityItem item);

  @Nullable
  public ActivityItem getItem() {
    return mItem;
  }

  public abstract void setHolder(@Nullable MyActivitiesSubjectViewHolder holder);

  @Nullable
  public MyActivitiesSubjectViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static FragmentMyActivitiesSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is forwarded as given, so the row can be added to root during inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyActivitiesSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed; inflateInternal inflates it and returns the binding for its root.
    return ViewDataBinding.<FragmentMyActivitiesSubjectItemBinding>inflateInternal(inflater, net.lanmeza.android.R.layout.fragment_my_activities_subject_item, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyActivitiesSubjectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMyActivitiesSubjectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row is inflated detached.
    return ViewDataBinding.<FragmentMyActivitiesSubjectItemBinding>inflateInternal(inflater, net.lanmeza.android.R.layout.fragment_my_activities_subject_item, null, false, component);
  }

  public static FragmentMyActivitiesSubjectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyActivitiesSubjectItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view, looking up the implementation by this layout id and casting
    // the result.
    return (FragmentMyActivitiesSubjectItemBinding)bind(component, view, net.lanmeza.android.R.layout.fragment_my_activities_subject_item);
  }
}
