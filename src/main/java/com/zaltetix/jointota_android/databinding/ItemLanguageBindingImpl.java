/*
 * Keeps a LanguageItem and its RadioButton in step both ways. The title and checked state are
 * pushed into the button, and a user toggle writes isChecked back through setChecked. Changes are
 * tracked as bits in mDirtyFlags under the object's lock: 0x1 when the item is replaced or reports
 * a change, and 0x2 for a full bind. executeBindings takes and clears the bits, updates the button
 * for either bit and attaches the checked-change listener only on 0x2.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class ItemLanguageBindingImpl extends ItemLanguageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, every view is found through its binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final com.noober.background.view.BLLinearLayout rootLayout;

    public ItemLanguageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the BLLinearLayout root in slot 0 and the radio button in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLanguageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[1]
            );
        this.cbItem.setTag(null);
        this.rootLayout = (com.noober.background.view.BLLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits, because 0x2 covers both the value push and the
                // listener setup.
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
            setItem((com.zaltetix.jointota_android.entities.LanguageItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zaltetix.jointota_android.entities.LanguageItem Item) {
        // Observes the new item under local field 0 so that its property changes reach
        // onFieldChange.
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
                return onChangeItem((com.zaltetix.jointota_android.entities.LanguageItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.LanguageItem Item, int fieldId) {
        // Only fieldId 0 marks the item dirty; other ids return false.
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
        java.lang.String itemTitle = null;
        boolean itemChecked = false;
        com.zaltetix.jointota_android.entities.LanguageItem item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves the title null and the checked state false, so the button is
                // shown unchecked.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.checked
                    itemChecked = item.getChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbItem, itemTitle);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbItem, itemChecked);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Attached once, in the full bind. The listener looks up mItem when it fires, so a
            // later setItem needs no reattachment.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbItem, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbItemCheckedListener);
        }
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener cbItemCheckedListener = new InverseBindingListener() {
        // Runs after the button's checked state changes and copies it into the current item,
        // skipping the write when no item is bound.
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.setChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = cbItem.isChecked();
            com.zaltetix.jointota_android.entities.LanguageItem item = mItem;
            // Guard to avoid NPE
            if (item != null) {
                item .setChecked(callbackArg_0);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
