/*
 * Concrete binding for one answer row. It records which bound variables changed as bits in
 * mDirtyFlags, and when a rebind runs it recomputes only the view properties that depend on those
 * bits. The item and contentType setters each set their bit, notify listeners and request a
 * rebind. executeBindings then takes and clears the flags under a lock, reads the item's fields,
 * asks ContentHistoryResources for texts, colors, icons and visibility decisions, and writes the
 * results into the views. The holder is stored but never read while binding, and no observable
 * fields are tracked, so only setter calls cause updates.
 */
package net.lanmeza.android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import net.lanmeza.android.domain.myactivities.model.history.ContentAnswer;
import net.lanmeza.android.presentation.base.ExtensionsKt;
import net.lanmeza.android.presentation.myactivities.contents.history.ContentHistoryResources;
import net.lanmeza.android.presentation.myactivities.contents.history.adapter.answer.MyActivitiesHistoryAnswerViewHolder;

public class ActivityMyActivitiesHistoryAnswerItemBindingImpl extends ActivityMyActivitiesHistoryAnswerItemBinding {

    /**
     * Both tables are null: there are no included layouts and no views found by id only, so
     * mapBindings locates all five views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final CardView mboundView0;

    /**
     * mapBindings fills an array of five views indexed by tag: 0 is the CardView root, 1 the
     * right-or-wrong image, 2 the answer number, 3 the round letter and 4 the answer text.
     */
    public ActivityMyActivitiesHistoryAnswerItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityMyActivitiesHistoryAnswerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            );
        this.answerNumberTxt.setTag(null);
        this.answerTxt.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.rightWrongImg.setTag(null);
        this.roundLetterTxt.setTag(null);
        // setRootTag links the root view to this binding so it can be found from the view later.
        // invalidateAll then forces the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3 (0x8), which both masks in executeBindings include, so the next
                // bind recomputes every view property.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings count as pending while any flag is set, whether it came from a setter or
            // from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a variable id to its setter: 25 goes to item, 12 to contentType and 23 to holder.
        // Unknown ids return false, and a value of the wrong type throws ClassCastException at the
        // cast.
        boolean variableSet = true;
        if (25 == variableId) {
            setItem((ContentAnswer) variable);
        }
        else if (12 == variableId) {
            setContentType((String) variable);
        }
        else if (23 == variableId) {
            setHolder((MyActivitiesHistoryAnswerViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets flag 0 (0x1). Flags are OR-ed in, so several setter calls before a rebind collapse into
     * one binding pass.
     */
    public void setItem(@Nullable ContentAnswer Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    /**
     * Sets flag 1 (0x2), which only the 0xb mask covers. A content type change alone therefore
     * refreshes texts and visibilities but not the number, icon, letter or tint.
     */
    public void setContentType(@Nullable String ContentType) {
        this.mContentType = ContentType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    /**
     * Only stores the holder: it sets no flag, sends no notification and requests no rebind, and
     * executeBindings never reads it.
     */
    public void setHolder(@Nullable MyActivitiesHistoryAnswerViewHolder Holder) {
        this.mHolder = Holder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one synchronized step, so a setter that runs during this
        // bind marks a new pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContentAnswer item = mItem;
        String contentType = mContentType;
        Boolean itemSuccess = null;
        String answerText = null;
        String answerLetterImageText = null;
        Integer itemSequence = null;
        String itemGetAnswerDate = null;
        boolean decidingAnswerTextVisibleRoot = false;
        int decidingAnswerTextVisibilityDecidingAnswerTextVisibleGoneDecidingAnswerTextVisibleGone = 0;
        boolean itemExpired = false;
        Drawable RightWrongImageImageViewBindingAdapterRightWrongIcon = null;
        String itemDetail = null;
        int itemSuccessResourcesGetContextGetRoundAnswerColorItemSuccessJavaLangBooleanInt0 = 0;
        int RightWrongImageVisible = 0;
        String itemAnswer = null;
        boolean ShowAnswerLetterImageResourcesShowAnswerLetterImageContentTypeItemDetailJavaLangBoolean = false;
        boolean ShowAnswerNumberResourcesShowAnswerNumberContentTypeItemGetAnswerDateJavaLangBoolean = false;
        String AnswerTextResourcesGetAnswerTextItemContentType = null;

        // 0xb means item, contentType or invalidate all. If item is null its reads are skipped,
        // and the helpers then receive null strings, a null success and expired as false;
        // getAnswerText receives the null item itself.
        if ((dirtyFlags & 0xbL) != 0) {

                if (item != null) {
                    // read item.answerDate
                    itemGetAnswerDate = item.getAnswerDate();
                    // read item.detail
                    itemDetail = item.getDetail();
                    // read item.answer
                    itemAnswer = item.getAnswer();
                    // read item.expired
                    itemExpired = item.getExpired();
                    // read item.success
                    itemSuccess = item.getSuccess();
                }


                // read Resources.getAnswerText(getRoot().getContext(),item,contentType)
                AnswerTextResourcesGetAnswerTextItemContentType = ContentHistoryResources.getAnswerText(getRoot().getContext(), item, contentType);
                // read Resources.showAnswerNumber(contentType,item.answerDate)
                ShowAnswerNumberResourcesShowAnswerNumberContentTypeItemGetAnswerDateJavaLangBoolean = ContentHistoryResources.showAnswerNumber(contentType, itemGetAnswerDate);
                // read Resources.showAnswerLetterImage(contentType,item.detail)
                ShowAnswerLetterImageResourcesShowAnswerLetterImageContentTypeItemDetailJavaLangBoolean = ContentHistoryResources.showAnswerLetterImage(contentType, itemDetail);
                // read Resources.showAnswerText(contentType,item.expired,item.detail)
                decidingAnswerTextVisibleRoot = ContentHistoryResources.showAnswerText(contentType, itemExpired, itemDetail);
                // read Resources.showRightOrWrongImage(contentType,item.answer,item.success,item.expired)
                RightWrongImageVisible = ContentHistoryResources.showRightOrWrongImage(contentType, itemAnswer, itemSuccess, itemExpired);
                // Uses the same mask as the outer test, so one of the branches always runs. Flag 5
                // records showAnswerText as true and flag 4 as false.
                if((dirtyFlags & 0xbL) != 0) {
                    if(decidingAnswerTextVisibleRoot) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read showAnswerText ? View.VISIBLE : View.INVISIBLE
                decidingAnswerTextVisibilityDecidingAnswerTextVisibleGoneDecidingAnswerTextVisibleGone = ((decidingAnswerTextVisibleRoot) ? (0x0) : (0x4));

                // 0x9 means item or invalidate all: the number, icon, letter and round color
                // depend only on the item, so a contentType-only change skips them. safeUnbox
                // turns a null success into false before getRightOrWrongIcon sees it.
                if ((dirtyFlags & 0x9L) != 0) {
                    // read Resources.getAnswerLetter(item.detail)
                    answerLetterImageText = ContentHistoryResources.getAnswerLetter(itemDetail);
                    // read Resources.getRoundAnswerColor(getRoot().getContext(),item.success)
                    itemSuccessResourcesGetContextGetRoundAnswerColorItemSuccessJavaLangBooleanInt0 = ContentHistoryResources.getRoundAnswerColor(getRoot().getContext(), itemSuccess);
                    // read Resources.getRightOrWrongIcon(getRoot().getContext(),safeUnbox(item.success))
                    RightWrongImageImageViewBindingAdapterRightWrongIcon = ContentHistoryResources.getRightOrWrongIcon(getRoot().getContext(), ViewDataBinding.safeUnbox(itemSuccess));

                    // sequence stays null for a null item and is still passed to
                    // getAnswerNumberText.
                    if (item != null) {
                        // read item.sequence
                        itemSequence = item.getSequence();
                    }
                    // read Resources.getAnswerNumberText(getRoot().getContext(),item.sequence)
                    answerText = ContentHistoryResources.getAnswerNumberText(getRoot().getContext(), itemSequence);
                }
        }
        // Example: after setContentType alone, dirtyFlags is 0x2. Since 0x2 & 0x9 is 0 this block
        // is skipped, and since 0x2 & 0xb is 2 the next block runs.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.answerNumberTxt, answerText);
            ImageViewBindingAdapter.setImageDrawable(this.rightWrongImg, RightWrongImageImageViewBindingAdapterRightWrongIcon);
            TextViewBindingAdapter.setText(this.roundLetterTxt, answerLetterImageText);
            // setBackgroundTintList exists from API 21, so on older devices the letter background
            // is left untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.roundLetterTxt.setBackgroundTintList(Converters.convertColorToColorStateList(itemSuccessResourcesGetContextGetRoundAnswerColorItemSuccessJavaLangBooleanInt0));
            }
        }
        // answerTxt gets 0 (View.VISIBLE) when showAnswerText is true and 4 (View.INVISIBLE)
        // otherwise, so the hidden text still keeps its space. rightWrongImg takes the int from
        // showRightOrWrongImage directly.
        if ((dirtyFlags & 0xbL) != 0) {

            ExtensionsKt.setVisible(this.answerNumberTxt, ShowAnswerNumberResourcesShowAnswerNumberContentTypeItemGetAnswerDateJavaLangBoolean);
            TextViewBindingAdapter.setText(this.answerTxt, AnswerTextResourcesGetAnswerTextItemContentType);
            this.answerTxt.setVisibility(decidingAnswerTextVisibilityDecidingAnswerTextVisibleGoneDecidingAnswerTextVisibleGone);
            this.rightWrongImg.setVisibility(RightWrongImageVisible);
            ExtensionsKt.setVisible(this.roundLetterTxt, ShowAnswerLetterImageResourcesShowAnswerLetterImageContentTypeItemDetailJavaLangBoolean);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): contentType
        flag 2 (0x4L): holder
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): showAnswerText false
        flag 5 (0x20L): showAnswerText true
    flag mapping end*/
}
