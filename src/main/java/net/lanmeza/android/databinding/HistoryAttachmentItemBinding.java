/*
 * Declares the data-binding contract for an attachment row in the history: four views, plus two
 * bindable variables, the attachment item to show and the holder that handles taps. The setters
 * are abstract and HistoryAttachmentItemBindingImpl implements them and applies the values to the
 * views. The inflate and bind overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to their deprecated counterparts, which inflate or bind
 * R.layout.history_attachment_item through ViewDataBinding.
 */
package net.lanmeza.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.R;
import net.lanmeza.android.domain.myactivities.model.history.ContentAttachment;
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.attachments.MyActivitiesHistoryAnswerAttachmentsViewHolder;

public abstract class HistoryAttachmentItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView fileImg;

  @NonNull
  public final ConstraintLayout fileLayout;

  @NonNull
  public final TextView fileNameTxt;

  @NonNull
  public final TextView fileSizeTxt;

  /**
   * Read by getItem but written through setItem, which also marks the binding dirty. Assigning the
   * field directly would not refresh the views.
   */
  @Bindable
  protected ContentAttachment mItem;

  /**
   * The holder is read when a click arrives, not during binding, so it can be set or replaced
   * after the row is displayed.
   */
  @Bindable
  protected MyActivitiesHistoryAnswerAttachmentsViewHolder mHolder;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The implementation
   * passes 0 because it tracks none.
   */
  protected HistoryAttachmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView fileImg, ConstraintLayout fileLayout, TextView fileNameTxt, TextView fileSizeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileImg = fileImg;
    this.fileLayout = fileLayout;
    this.fileNameTxt = fileNameTxt;
    this.fileSizeTxt = fileSizeTxt;
  }

  public abstract void setItem(@Nullable ContentAttachment item);

  @Nullable
  public ContentAttachment getItem() {
    return mItem;
  }

  public abstract void setHolder(
      @Nullable MyActivitiesHistoryAnswerAttachmentsViewHolder holder);

  @Nullable
  public MyActivitiesHistoryAnswerAttachmentsViewHolder getHolder() {
    return mHolder;
  }

  @NonNull
  public static HistoryAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which supplies this layout's
    // concrete binding. That binding is returned as this abstract type.
    return ViewDataBinding.<HistoryAttachmentItemBinding>inflateInternal(inflater, R.layout.history_attachment_item, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HistoryAttachmentItemBinding>inflateInternal(inflater, R.layout.history_attachment_item, null, false, component);
  }

  @NonNull
  public static HistoryAttachmentItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HistoryAttachmentItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from this layout. The cast assumes the view
    // really comes from history_attachment_item.
    return (HistoryAttachmentItemBinding)bind(component, view, R.layout.history_attachment_item);
  }
}
