/*
 * Binds a warning screen to a MyActivitiesWarningFragment held in mView. The fragment supplies a
 * primary warning (a Spanned), a secondary warning string and an image drawable, and it receives
 * clicks from the back and view buttons. setView, or setVariable with id 39, stores the fragment,
 * sets dirty bit 0x1 and requests a rebind; invalidateAll sets bit 0x2. executeBindings takes and
 * clears the flags under the lock, re-reads the fragment's values when either bit is set, and
 * attaches the two click listeners only on bit 0x2. Clicks come back through
 * _internalCallbackOnClick, which forwards them to whatever fragment mView holds at that moment.
 */
package net.lanmeza.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.lanmeza.android.R;

public class FragmentContentTimeLimitWarningBindingImpl extends FragmentContentTimeLimitWarningBinding implements net.lanmeza.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // warning_img carries no binding expression, so it is found by id and given slot 6 in the
        // bindings array instead of being found by a tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.warning_img, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback32;
    @Nullable
    private final android.view.View.OnClickListener mCallback31;

    public FragmentContentTimeLimitWarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots: 0 is the root ConstraintLayout, 1 to 5 are the views that
        // take bound values or listeners, and 6 is the image registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentContentTimeLimitWarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        // The tags were only used to locate the views during mapBindings, and they are cleared
        // once the views are captured.
        this.backBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondWarningTxt.setTag(null);
        this.viewBtnButton.setTag(null);
        this.warningExampleImg.setTag(null);
        this.warningTxt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback32 = new net.lanmeza.android.generated.callback.OnClickListener(this, 2);
        mCallback31 = new net.lanmeza.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so any pending 0x1 is dropped; nothing is lost
                // because 0x2 also passes the 0x3 mask. Example: after invalidateAll, dirtyFlags
                // is 0x2, so 0x2 & 0x3 re-reads the fragment values and 0x2 & 0x2 re-attaches the
                // listeners.
                mDirtyFlags = 0x2L;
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
        // 39 is the same id that setView passes to notifyPropertyChanged; any other id leaves the
        // binding unchanged and returns false.
        if (39 == variableId) {
            setView((net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setView(@Nullable net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningFragment View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a setView that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewSetSecondaryWarning = null;
        net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningFragment view = mView;
        android.text.Spanned viewSetPrimaryWarning = null;
        android.graphics.drawable.Drawable viewGetImageStatus = null;

        // This runs on either bit. With no fragment, the three values stay null, so the texts are
        // set to null and the image drawable is cleared.
        if ((dirtyFlags & 0x3L) != 0) {



                if (view != null) {
                    // read view.setSecondaryWarning()
                    viewSetSecondaryWarning = view.setSecondaryWarning();
                    // read view.getImageStatus()
                    viewGetImageStatus = view.getImageStatus();
                    // read view.setPrimaryWarning()
                    viewSetPrimaryWarning = view.setPrimaryWarning();
                }
        }
        // Listeners are attached only on full invalidation. They read mView at click time, so
        // replacing the fragment needs no re-attach.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backBtn.setOnClickListener(mCallback31);
            this.viewBtnButton.setOnClickListener(mCallback32);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondWarningTxt, viewSetSecondaryWarning);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.warningExampleImg, viewGetImageStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningTxt, viewSetPrimaryWarning);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // View button: the click is forwarded only when a fragment is set, so a click before
            // setView is ignored.
            case 2: {
                net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    view.onViewClick();
                }
                break;
            }
            // Back button, with the same null guard.
            case 1: {
                net.lanmeza.android.presentation.myactivities.contents.opencontent.warning.MyActivitiesWarningFragment view = mView;
                // view != null
                boolean viewJavaLangObjectNull = false;



                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {



                    view.onCancelClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): null
    flag mapping end*/
}
