/*
 * Binds one ControlTypeInfo to a single CheckBox: the title becomes its text, checked becomes its
 * state, and the box is enabled only when checked is false on that pass. Taps flow back through
 * the inverse listener into item.setChecked. Data flows in through setItem or a whole-item change
 * notification; these set dirty bits that executeBindings reads, clears and applies. Bit 0x1 marks
 * the item, and bit 0x2 marks a full invalidation that also installs the listener.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.entities.ControlTypeInfo;

public class ItemCheckboxControlBindingImpl extends ItemCheckboxControlBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Copies the box's state into the item after a tap; no dirty bit is set here, so setEnabled is
     * re-evaluated only when the item reports a whole change or is set again.
     */
    private InverseBindingListener cbBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.setChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = cbBox.isChecked();
            // localize variables for thread safety
            // item
            ControlTypeInfo item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            // With no item bound the tap is dropped and only the view changes.
            if (itemJavaLangObjectNull) {




                item.setChecked(((boolean) (callbackArg_0)));
            }
        }
    };

    public ItemCheckboxControlBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCheckboxControlBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Assigns 0x2 outright; it already satisfies both checks in executeBindings.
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
        // variable id of "item"
        if (1 == variableId) {
            // Null passes the cast; any other type for id 1 throws ClassCastException.
            setItem((com.zaltetix.jointota_android.entities.ControlTypeInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.ControlTypeInfo Item) {
        // Slot 0 is the only observable slot, and it lets the item's change notifications reach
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
                return onChangeItem((com.zaltetix.jointota_android.entities.ControlTypeInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1; any single-property notification returns false and is ignored.
     */
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.ControlTypeInfo Item, int fieldId) {
        // 0 means all properties changed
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
            // Zeroing the flags under the same lock lets a concurrent setItem queue bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        boolean itemChecked = false;
        com.zaltetix.jointota_android.entities.ControlTypeInfo item = mItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxCheckedAttrNotItemChecked = false;

        // Example: an item with checked true gives state checked and enabled false; checked false
        // gives enabled true.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, itemChecked stays false, so the box is shown unchecked and
                // enabled, with null text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.checked
                    itemChecked = item.getChecked();
                }


                // read !item.checked
                androidxDatabindingViewDataBindingSafeUnboxCheckedAttrNotItemChecked = !itemChecked;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbBox, itemTitle);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbBox, itemChecked);
            // Enabled is always the negation of the checked value applied just above, so a box
            // bound as checked cannot be toggled by the user.
            this.cbBox.setEnabled(androidxDatabindingViewDataBindingSafeUnboxCheckedAttrNotItemChecked);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on full invalidation; a plain item change leaves the existing listener in
            // place.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.cbBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, cbBoxandroidCheckedAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
