/*
 * Keeps a single checkbox and a WifiEvent in two-way sync. setItem stores the event, registers it
 * as observed field 0 and sets dirty bit 0x1; the library then runs executeBindings, which copies
 * the event's name into the checkbox text and its checked state into the box. When the user
 * toggles the box, checkedAttrChanged writes the new state back into the event. Every read and
 * write of mDirtyFlags happens under a lock on this binding, and executeBindings clears the flags
 * before applying them, so a change that arrives during a pass sets fresh bits for the next pass.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPreviewCheckboxBindingImpl extends ItemPreviewCheckboxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener checkedAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.setChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = cbBox.isChecked();
            // localize variables for thread safety
            // item
            com.zaltetix.jointota_android.entities.WifiEvent item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setChecked(((boolean) (callbackArg_0)));
            }
        }
    };
    /**
     * Bit 0x1 means the item changed and bit 0x2 means everything must be rebound, including the
     * listener. The constructor's invalidateAll replaces this all-ones start value with exactly
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemPreviewCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the checkbox itself, the only mapped view. Clearing its tag removes the
     * marker used to locate it, and invalidateAll schedules the first bind.
     */
    private ItemPreviewCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[0]
            );
        this.cbBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.WifiEvent) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.WifiEvent Item) {
        // Registering the item as local field 0 lets any change notifications the item raises
        // reach onFieldChange, so edits made to the event elsewhere can refresh the checkbox.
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
                return onChangeItem((com.zaltetix.jointota_android.entities.WifiEvent) object, fieldId);
        }
        return false;
    }
    /**
     * Only property id 0 marks the item dirty and returns true, which is what makes the library
     * schedule a rebind. Changes reported under any other id are ignored here.
     */
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.WifiEvent Item, int fieldId) {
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
        // localize variables for thread safety
        // item
        com.zaltetix.jointota_android.entities.WifiEvent item = mItem;
        // item.checked
        boolean itemChecked = false;
        // item.name
        java.lang.String itemName = null;

        // Example: after setItem alone the flags are 0x1, so 0x1 & 0x3 updates text and check
        // state, while 0x1 & 0x2 is 0 and the listener is not set again. A null item leaves the
        // text null and the box unchecked.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.checked
                    itemChecked = item.getChecked();
                    // read item.name
                    itemName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbBox, itemName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbBox, itemChecked);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbBox, null, checkedAttrChanged);
        }
    }
}
