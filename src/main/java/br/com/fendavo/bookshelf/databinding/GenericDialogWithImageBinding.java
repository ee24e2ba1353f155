/*
 * Holds the views of the generic_dialog_with_image layout and a single nullable bindable variable,
 * a GenericDialogWithImage. Static factories either inflate that layout or bind a view that
 * already holds it, using DataBindingUtil's default component when none is given. setDialog is
 * abstract and left to a subclass, while getDialog returns whatever was last stored, or null.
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
import br.com.fendavo.bookshelf.presentation.bookshelf.photo.dialogs.download.GenericDialogWithImage;

public abstract class GenericDialogWithImageBinding extends ViewDataBinding {

    /**
     * These four view references are assigned once by the constructor and never change afterwards.
     */
    @NonNull
    public final android.widget.TextView bodyTxt;

    @NonNull
    public final android.widget.ImageView contentTypeImg;

    @NonNull
    public final android.widget.Button negativeBtn;

    @NonNull
    public final android.widget.Button positiveBtn;

    // variables
    @Nullable
    @Bindable
    protected GenericDialogWithImage mDialog;

    /**
     * _localFieldCount sets how many observable fields the base class tracks. The views arrive
     * already cast by the subclass.
     */
    protected GenericDialogWithImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bodyTxt
        , android.widget.ImageView contentTypeImg
        , android.widget.Button negativeBtn
        , android.widget.Button positiveBtn
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyTxt = bodyTxt;
        this.contentTypeImg = contentTypeImg;
        this.negativeBtn = negativeBtn;
        this.positiveBtn = positiveBtn;
    }
    /**
     * The subclass implementation decides what storing a dialog does to the views. The getter
     * below only returns the stored field.
     */
    public abstract void setDialog(@Nullable GenericDialogWithImage dialog);
    @Nullable
    public GenericDialogWithImage getDialog() {
        return mDialog;
    }
    /**
     * Inflates under the given parent. With attachToRoot false, the parent only supplies layout
     * params.
     */
    @NonNull
    public static GenericDialogWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GenericDialogWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (GenericDialogWithImageBinding) ViewDataBinding.<GenericDialogWithImageBinding>inflateInternal(inflater, R.layout.generic_dialog_with_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static GenericDialogWithImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GenericDialogWithImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and no attachment, so the caller must add getRoot() to a
        // hierarchy.
        return (GenericDialogWithImageBinding)ViewDataBinding.<GenericDialogWithImageBinding>inflateInternal(inflater, R.layout.generic_dialog_with_image, null, false, bindingComponent);
    }
    /**
     * Binds an existing view, which must be the root of a generic_dialog_with_image layout for the
     * cast to hold.
     */
    @NonNull
    public static GenericDialogWithImageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static GenericDialogWithImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (GenericDialogWithImageBinding)bind(bindingComponent, view, R.layout.generic_dialog_with_image);
    }
}
