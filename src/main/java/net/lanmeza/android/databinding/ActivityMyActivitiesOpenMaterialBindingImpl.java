/*
 * Keeps the open-material screen in step with its view model through dirty bits held in
 * mDirtyFlags. Setters and observable change callbacks set bits under the object lock and request
 * a rebind; executeBindings later takes and clears the bits and refreshes only the views whose
 * inputs changed. It watches two observable fields, the position text and the current material,
 * and registers them again at each rebind so that swapping the view model moves the listeners.
 * Back and next clicks go through two callback objects to _internalCallbackOnClick, which calls
 * the view model.
 */
package net.lanmeza.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.lanmeza.android.BR;
import net.lanmeza.android.R;

public class ActivityMyActivitiesOpenMaterialBindingImpl extends ActivityMyActivitiesOpenMaterialBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 6 of the bindings array are the root and the views that bindings write to;
        // this table puts the id-only views in slots 7 to 17, so the array needs 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.warning_layout, 7);
        sViewsWithIds.put(R.id.app_bar_layout, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.header_layout, 10);
        sViewsWithIds.put(R.id.nested_scroll, 11);
        sViewsWithIds.put(R.id.group1, 12);
        sViewsWithIds.put(R.id.content_info_layout, 13);
        sViewsWithIds.put(R.id.info_date_layout, 14);
        sViewsWithIds.put(R.id.start_date_label_txt, 15);
        sViewsWithIds.put(R.id.webview, 16);
        sViewsWithIds.put(R.id.progress_bar_view, 17);
    }
    /**
     * Click listener for backImg, built with source id 1, which _internalCallbackOnClick maps to
     * loadPreviousContent.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Click listener for nextImg with source id 2, mapped to loadNextContent.
     */
    @NonNull
    private final android.view.View.OnClickListener mCallback9;

    public ActivityMyActivitiesOpenMaterialBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root tree once and fills an 18-slot array from the layout's
        // binding tags and from sViewsWithIds; the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesOpenMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count because two observables, ids 0 and 1, are watched;
        // each view is cast from its slot, so slot 8 becomes appBarLayout and slot 0, the root,
        // becomes mainLayout.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (bindings[7] != null) ? net.lanmeza.android.databinding.WarningLayoutBinding.bind((android.view.View) bindings[7]) : null
            , (android.webkit.WebView) bindings[16]
            );
        // Clears the tags left on the views this binding writes to; setRootTag then records this
        // binding on the root so it can be found from the view later.
        this.backImg.setTag(null);
        this.contentPositionTxt.setTag(null);
        this.contentTitleTxt.setTag(null);
        this.contentTypeImg.setTag(null);
        this.mainLayout.setTag(null);
        this.nextImg.setTag(null);
        this.startDateTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        mCallback9 = new net.lanmeza.android.generated.callback.OnClickListener(this, 2);
        // Schedules the first full rebind, so the listeners are attached and every bound view is
        // filled even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10 rather than all bits; every mask in executeBindings includes
                // 0x10, so this one bit reruns every block, listener setup included.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 39 routes to setView and 41 to setViewModel; the cast throws ClassCastException for
        // an object of another type, and any other id returns false so the caller knows it was not
        // taken.
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialActivity) variable);
        }
        else if (41 == variableId) {
            setViewModel((net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialActivity View) {
        this.mView = View;
    }
    public void setViewModel(@Nullable net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks the model itself as replaced; the next rebind reads both observables
            // from the new model and registers them again.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners of this binding that property 41 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the position text and 1 for
        // the current material; returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOpenMaterialStatusViewMaterialPositionText((androidx.databinding.ObservableField<android.text.Spanned>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentMaterial((androidx.databinding.ObservableField<net.lanmeza.android.presentation.myactivities.materials.opencontent.MaterialInfoBundle>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOpenMaterialStatusViewMaterialPositionText(androidx.databinding.ObservableField<android.text.Spanned> ViewModelOpenMaterialStatusViewMaterialPositionText, int fieldId) {
        // Only a whole-field change, which ObservableField reports with BR._all when set is
        // called, marks bit 0x1; any other property id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentMaterial(androidx.databinding.ObservableField<net.lanmeza.android.presentation.myactivities.materials.opencontent.MaterialInfoBundle> ViewModelCurrentMaterial, int fieldId) {
        // Same rule for the current material, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a change arriving during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCurrentMaterialGetStartDateFormatted = null;
        net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialViewModel viewModel = mViewModel;
        android.text.Spanned viewModelOpenMaterialStatusViewMaterialPositionTextGet = null;
        android.graphics.drawable.Drawable viewModelCurrentMaterialVarInt = null;
        java.lang.String viewModelCurrentMaterialGetTitle = null;
        net.lanmeza.android.presentation.myactivities.materials.opencontent.MaterialInfoBundle viewModelCurrentMaterialGet = null;
        boolean viewModelCurrentMaterialIsAuthorship = false;
        androidx.databinding.ObservableField<android.text.Spanned> viewModelOpenMaterialStatusViewMaterialPositionText = null;
        net.lanmeza.android.presentation.myactivities.materials.opencontent.OpenMaterialStatusView viewModelOpenMaterialStatusView = null;
        androidx.databinding.ObservableField<net.lanmeza.android.presentation.myactivities.materials.opencontent.MaterialInfoBundle> viewModelCurrentMaterial = null;

        // 0x1b is the union of the two masks below: 0x19 covers the position text, the model and a
        // full invalidate, and 0x1a covers the current material, the model and a full invalidate.
        // For example, a new current material sets only 0x2; 0x2 & 0x19 is 0, so the position text
        // is neither read again nor rewritten.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openMaterialStatusView
                        viewModelOpenMaterialStatusView = viewModel.getOpenMaterialStatusView();
                    }


                    if (viewModelOpenMaterialStatusView != null) {
                        // read viewModel.openMaterialStatusView.materialPositionText
                        viewModelOpenMaterialStatusViewMaterialPositionText = viewModelOpenMaterialStatusView.getMaterialPositionText();
                    }
                    // Registering even a null observable drops the listener held in slot 0 from an
                    // older model.
                    updateRegistration(0, viewModelOpenMaterialStatusViewMaterialPositionText);


                    if (viewModelOpenMaterialStatusViewMaterialPositionText != null) {
                        // read viewModel.openMaterialStatusView.materialPositionText.get()
                        viewModelOpenMaterialStatusViewMaterialPositionTextGet = viewModelOpenMaterialStatusViewMaterialPositionText.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.currentMaterial
                        viewModelCurrentMaterial = viewModel.getCurrentMaterial();
                    }
                    // Same registration for slot 1; when the current material or its value is
                    // null, the title and date stay null and isAuthorship stays false.
                    updateRegistration(1, viewModelCurrentMaterial);


                    if (viewModelCurrentMaterial != null) {
                        // read viewModel.currentMaterial.get()
                        viewModelCurrentMaterialGet = viewModelCurrentMaterial.get();
                    }


                    if (viewModelCurrentMaterialGet != null) {
                        // read viewModel.currentMaterial.get().getTitle()
                        viewModelCurrentMaterialGetTitle = viewModelCurrentMaterialGet.getTitle();
                        // read viewModel.currentMaterial.get().getStartDateFormatted()
                        viewModelCurrentMaterialGetStartDateFormatted = viewModelCurrentMaterialGet.getStartDateFormatted();
                        // read viewModel.currentMaterial.get().isAuthorship()
                        viewModelCurrentMaterialIsAuthorship = viewModelCurrentMaterialGet.isAuthorship();
                    }
                    // type image, resolved even when there is no current material
                    viewModelCurrentMaterialVarInt = net.lanmeza.android.presentation.myactivities.materials.MaterialResource.getTypeImage(getRoot().getContext(), viewModelCurrentMaterialIsAuthorship);
            }
        }
        // Bit 0x10 comes only from invalidateAll, so listeners are attached on full rebinds and
        // not on each model change.
        if ((dirtyFlags & 0x10L) != 0) {

            this.backImg.setOnClickListener(mCallback8);
            this.nextImg.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Receives null whenever any link from the model to the position text is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentPositionTxt, viewModelOpenMaterialStatusViewMaterialPositionTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentTitleTxt, viewModelCurrentMaterialGetTitle);
            // When no material is set, the drawable is the getTypeImage result for isAuthorship
            // false.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.contentTypeImg, viewModelCurrentMaterialVarInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDateTxt, viewModelCurrentMaterialGetStartDateFormatted);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        net.lanmeza.android.presentation.myactivities.materials.opencontent.MyActivitiesOpenMaterialViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The source ids match the ones given to mCallback8 (1) and mCallback9 (2). The model is
        // read once into a local, so a concurrent setViewModel cannot make it null between the
        // check and the call. A click before any model is set does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.loadPreviousContent();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.loadNextContent();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.openMaterialStatusView.materialPositionText
        0x2L: viewModel.currentMaterial
        0x8L: viewModel
        0x10L: null
    flag mapping end*/
}
