/*
 * Drives the expandable segment row. Each of the three setters records its value, ORs its own bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes a snapshot of those bits,
 * clears them and updates only the affected views. expanded controls the arrow's rotation and the
 * visibility of a Group, segment supplies the title text, and an initial pass flagged 0x8 attaches
 * three click listeners. Clicks on the root, the title or the arrow return through
 * _internalCallbackOnClick, and each one calls expandSegmentList on the current view holder.
 */
package br.com.fendavo.bookshelf.databinding;

import android.view.View;
import android.widget.TextView;

import br.com.fendavo.bookshelf.BR;
import br.com.fendavo.bookshelf.R;
import br.com.fendavo.bookshelf.domain.model.distribuidor.Segment;

public class FilterExpandableSelectorItemBindingImpl extends FilterExpandableSelectorItemBinding implements br.com.fendavo.bookshelf.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only views without binding expressions are listed here. The title, arrow and Group in
        // slots 1 to 3 are located by mapBindings, and 7 slots include the root at slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ckb_select_all, 4);
        sViewsWithIds.put(R.id.rv_filters, 5);
        sViewsWithIds.put(R.id.separator, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final androidx.constraintlayout.widget.Group mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback38;
    /**
     * The callback names and source ids pair up as 36 with 1 for the root, 37 with 2 for the title
     * and 38 with 3 for the arrow, matching the switch cases in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback37;

    public FilterExpandableSelectorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FilterExpandableSelectorItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[1]
            );
        // Clears the tags on the bound views once they are captured, and setRootTag then stores
        // this binding on root for later bind() lookups.
        this.imvExpand.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.constraintlayout.widget.Group) bindings[3];
        this.mboundView3.setTag(null);
        this.txvSegmentTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback38 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 3);
        mCallback36 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 1);
        mCallback37 = new br.com.fendavo.bookshelf.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the initial-pass bit 0x8 is set. executeBindings tests the masks 0x9 and
                // 0xc, which both contain 0x8, so rotation, visibility and title are still applied
                // from the current values.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Dispatches by BR id, and an unknown id returns false. A value of the wrong type fails at
        // the cast with ClassCastException.
        if (BR.expanded == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (BR.viewHolder == variableId) {
            setViewHolder((br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments.SegmentSelectorViewHolder) variable);
        }
        else if (BR.segment == variableId) {
            setSegment((Segment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExpanded(Boolean Expanded) {
        this.mExpanded = Expanded;
        synchronized(this) {
            // 0x1 selects the rotation and visibility branch in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.expanded);
        super.requestRebind();
    }
    public void setViewHolder(br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments.SegmentSelectorViewHolder ViewHolder) {
        this.mViewHolder = ViewHolder;
        synchronized(this) {
            // No mask in executeBindings includes 0x2. The click handlers read mViewHolder when a
            // click happens, so a new view holder changes no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewHolder);
        super.requestRebind();
    }
    public void setSegment(Segment Segment) {
        this.mSegment = Segment;
        synchronized(this) {
            // 0x4 falls inside the 0xc mask, so the next pass rewrites the title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.segment);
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
            // Takes the snapshot and resets the flags under the lock, so a setter that runs during
            // the pass sets bits for the next pass and they are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean expanded = mExpanded;
        br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments.SegmentSelectorViewHolder viewHolder = mViewHolder;
        Segment segment = mSegment;
        float java_lang_Boolean_expanded_rotation = 0f;
        int java_lang_Boolean_expanded_null_0_int_expanded_0 = 0;
        java.lang.String segmentDescription = null;

        // 0x9 means expanded changed or this is the initial pass. For example, expanded TRUE gives
        // rotation 180 and visibility 0 (VISIBLE), while FALSE or null gives 0 and 8 (GONE),
        // because safeUnbox turns null into false.
        if ((dirtyFlags & 0x9L) != 0) {
                // read expanded ? 180 : 0
                java_lang_Boolean_expanded_rotation = androidx.databinding.ViewDataBinding.safeUnbox(expanded) ? 180.0f : 0.0f;
                // read expanded ? 0 : 8
                java_lang_Boolean_expanded_null_0_int_expanded_0 = (androidx.databinding.ViewDataBinding.safeUnbox(expanded)) ? 0 : 8;
            // The bits 0x10 to 0x80 only record which branch was taken, and nothing later in this
            // method reads them.
            if((dirtyFlags & 0x9L) != 0) {
                if(androidx.databinding.ViewDataBinding.safeUnbox(expanded)) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
        }
        // 0xc means segment changed or this is the initial pass. A null segment leaves
        // segmentDescription null, so the title is set empty.
        if ((dirtyFlags & 0xcL) != 0) {

                if (segment != null) {
                    // read segment.getDescription()
                    segmentDescription = segment.getDescription();
                }
        }
        // The listeners are final and attached only on the initial pass, so later passes leave
        // them in place.
        if ((dirtyFlags & 0x8L) != 0) {
            this.imvExpand.setOnClickListener(mCallback38);
            this.mboundView0.setOnClickListener(mCallback36);
            this.txvSegmentTitle.setOnClickListener(mCallback37);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // View.setRotation needs API 11 or later, so lower builds skip the arrow rotation but
            // still apply the Group visibility.
            if (getBuildSdkInt() >= 11) {
                this.imvExpand.setRotation(java_lang_Boolean_expanded_rotation);
            }
            this.mboundView3.setVisibility(java_lang_Boolean_expanded_null_0_int_expanded_0);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txvSegmentTitle, segmentDescription);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All three source ids lead to the same expandSegmentList call, so a click on the root,
        // the title or the arrow has one effect, and an unknown id does nothing.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewHolder
                br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments.SegmentSelectorViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;

                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {

                    viewHolder.expandSegmentList();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewHolder
                br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments.SegmentSelectorViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;

                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {

                    viewHolder.expandSegmentList();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewHolder
                br.com.fendavo.bookshelf.presentation.bookshelf.filter.adapter.segments.SegmentSelectorViewHolder viewHolder = mViewHolder;
                // viewHolder != null
                boolean viewHolderJavaLangObjectNull = false;

                viewHolderJavaLangObjectNull = (viewHolder) != (null);
                if (viewHolderJavaLangObjectNull) {

                    viewHolder.expandSegmentList();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): expanded
        flag 1 (0x2L): viewHolder
        flag 2 (0x4L): segment
        flag 3 (0x8L): null
    flag mapping end*/
}
