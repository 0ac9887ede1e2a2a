/*
 * Binds a radio-group row to a RadioModel by handing the whole model to
 * BindAdapterKt.setMultiRadio on the group view. setItem, or a change signal from the item, sets
 * dirty bits and requests a rebind. executeBindings reads and clears those bits under the lock and
 * calls the adapter if any relevant bit is set. There is no inverse binding, so this class does
 * not write choices made in the group back to the model.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemOperateRadioBindingImpl extends LayoutItemOperateRadioBinding  {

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
    private final android.widget.LinearLayout mboundView0;

    public LayoutItemOperateRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers the root LinearLayout at index 0 and the group at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutItemOperateRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zaltetix.jointota_android.widget.MultiRadioGroupEx) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rgMulti.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with only the one-time bit. executeBindings' 0x3 mask still
                // includes that bit, so the adapter runs again.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the item, exists here. Other ids return false and leave the binding
        // unchanged.
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.RadioModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.RadioModel Item) {
        // Moves the change listener to the new item before storing it. After that, signals from a
        // replaced item stop marking this row dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zaltetix.jointota_android.entities.RadioModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.RadioModel Item, int fieldId) {
        // Only field id 0 from the item sets the dirty bit; other ids return false.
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
        // Copying and zeroing under the lock means a concurrent setItem either lands in this
        // snapshot or sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaltetix.jointota_android.entities.RadioModel item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {

            // The item is passed even when it is null. For example, 0x2 from invalidateAll with no
            // item set still makes this call, with null.
            com.zaltetix.jointota_android.ex.BindAdapterKt.setMultiRadio(this.rgMulti, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
