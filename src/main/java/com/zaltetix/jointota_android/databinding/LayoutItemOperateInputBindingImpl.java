/*
 * Binds one editable form row to an InputModel: a title text, an edit field with hint, text and
 * input type, and two icons whose visibility follows the model's showNet and showScan flags.
 * setItem, or a change signal from the observed item, sets dirty bits and asks for a rebind.
 * executeBindings then copies the model into the views according to those bits. Text typed into
 * the field flows back through an inverse listener into item.setInput, so the input is two-way.
 * The dirty-bit field is shared by the setters and the rebind pass, and it is read and cleared
 * only under the object lock.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemOperateInputBindingImpl extends LayoutItemOperateInputBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etIntervalandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.input
            //         is item.setInput((String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInterval);
            // item
            com.zaltetix.jointota_android.entities.InputModel item = mItem;
            if (item != null) {
                item.setInput(text);
            }
        }
    };

    public LayoutItemOperateInputBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is sized 5: the root card plus the four other views. The indexes used in the
        // private constructor below must follow that same order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemOperateInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single item slot at id 0.
        // Bindings 2, 3 and 4 become the edit field and the two icons held by the parent class.
        super(bindingComponent, root, 1
            , (com.zaltetix.jointota_android.widget.RvClearTextEditText) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tags that mapBindings used to locate each view, now that each view is
        // captured in a field.
        this.etInterval.setTag(null);
        this.ivNet.setTag(null);
        this.ivScan.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Field initialisers, including mDirtyFlags, run before this body. So invalidateAll here
        // replaces the all-ones start value with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a full invalidate leaves only bit 0x2 set.
                // executeBindings' 0x3 mask still includes 0x2, so every item-derived view is
                // refreshed anyway.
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

    /**
     * Only variable id 1, the item, exists in this layout. Any other id returns false and the
     * argument is ignored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.InputModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.InputModel Item) {
        // Moves the change listener from the previous item to the new one before storing it. After
        // that, a signal from the old item no longer marks this row dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 1 changed, then schedules a rebind. The
        // views update on that later pass, not inside this call.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zaltetix.jointota_android.entities.InputModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.InputModel Item, int fieldId) {
        // Only field id 0 marks the item dirty. Any other id returns false, so it does not request
        // a rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaltetix.jointota_android.entities.InputModel item = mItem;
        int androidxDatabindingViewDataBindingSdkInt = getBuildSdkInt();
        boolean itemShowNet = false;
        java.lang.String itemInput = null;
        java.lang.String itemHit = null;
        java.lang.String itemTitle = null;
        boolean itemShowScan = false;
        int itemInputType = 0;

        // Mask 0x3 is set when the item was replaced or signalled (0x1) or after a full invalidate
        // (0x2). With a null item the defaults stand: hint, text and title are null, both icons
        // get false, and the input type is 0.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.showNet
                    itemShowNet = item.isShowNet();
                    // read item.showScan
                    itemShowScan = item.isShowScan();
                    // read item.inputType
                    itemInputType = item.getInputType();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.input
                    itemInput = item.getInput();
                    // read item.hit
                    itemHit = item.getHit();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.etInterval.setHint(itemHit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInterval, itemInput);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.ivNet, itemShowNet);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.ivScan, itemShowScan);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            // The input type is applied only when the build SDK number is at least 3.
            if(androidxDatabindingViewDataBindingSdkInt >= 3) {
                this.etInterval.setInputType(itemInputType);
            }
        }
        // Only a full invalidate sets 0x2, so the watcher feeding the inverse listener is
        // installed per invalidate, not on every item change. Example: a setItem right after
        // construction leaves the flags at 0x3, so the first pass both fills the views and
        // installs the watcher.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInterval, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIntervalandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
