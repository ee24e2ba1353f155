/*
 * Holds typed references to the close image and recycler view of the activity_moby_summary layout
 * and one bindable variable, the MobiSummaryActivity the layout talks to. setView is abstract;
 * ActivityMobySummaryBindingImpl stores it and reads it when the close image is clicked. The
 * static inflate and bind methods go through ViewDataBinding with the default component unless a
 * deprecated overload passes one explicitly.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.lanmeza.android.R;
import net.lanmeza.android.presentation.bookshelf.moby.summary.MobiSummaryActivity;

public abstract class ActivityMobySummaryBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeImg;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives the close call from the close image's click listener; null makes the click do
   * nothing.
   */
  @Bindable
  protected MobiSummaryActivity mView;

  /**
   * The implementation passes 0 local fields because it watches no observables.
   */
  protected ActivityMobySummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeImg, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.recyclerView = recyclerView;
  }

  /**
   * The value is read at click time, so a change takes effect on the next click without waiting
   * for views to be rebound.
   */
  public abstract void setView(@Nullable MobiSummaryActivity view);

  @Nullable
  public MobiSummaryActivity getView() {
    return mView;
  }

  @NonNull
  public static ActivityMobySummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMobySummaryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMobySummaryBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_moby_summary and attaches it to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMobySummaryBinding>inflateInternal(inflater, R.layout.activity_moby_summary, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMobySummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return ViewDataBinding.<ActivityMobySummaryBinding>inflateInternal(inflater, R.layout.activity_moby_summary, null, false, component);
  }

  @NonNull
  public static ActivityMobySummaryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMobySummaryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_moby_summary, since the lookup is keyed
    // by that layout id.
    return (ActivityMobySummaryBinding)bind(component, view, R.layout.activity_moby_summary);
  }
}
