/*
 * Binds one DeviceInfo to a row whose root is a BLLinearLayout holding a CheckBox, a TextView and
 * a delete ImageView. The device ID goes to the TextView, showCheck goes to the CheckBox's
 * visibility through setViewVisible, and checked goes to the CheckBox state. User toggles flow
 * back into item.setChecked through the inverse listener. setItem and whole-item notifications set
 * dirty bit 0x1, construction and invalidateAll set 0x2, and executeBindings clears both, applying
 * values on either bit but adding the listener only on 0x2.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.DeviceInfo;

public class ItemDeviceInfoBindingImpl extends ItemDeviceInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the delete view into slot 3 of the bindings array so mapBindings finds it by id; it
        // carries no expression and is never bound to data.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_delete, 3);
    }
    // views
    @NonNull
    private final com.noober.background.view.BLLinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    private InverseBindingListener cbBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.setChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = cbBox.isChecked();
            // localize variables for thread safety
            // item
            DeviceInfo item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            // A null item means the tap changes only the CheckBox.
            if (itemJavaLangObjectNull) {




                item.setChecked(((boolean) (callbackArg_0)));
            }
        }
    };

    public ItemDeviceInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root layout, 1 the CheckBox, 2 the TextView and 3 the delete
        // ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemDeviceInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observable slot, for the item, even though there are four views.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.cbBox.setTag(null);
        this.mboundView0 = (com.noober.background.view.BLLinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x2 alone forces both the value block and the listener block on the next
                // pass.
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
            setItem((com.zaltetix.jointota_android.entities.DeviceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.DeviceInfo Item) {
        // Registers the item in slot 0 so its whole-item notifications reach onChangeItem.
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
                return onChangeItem((com.zaltetix.jointota_android.entities.DeviceInfo) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means every property changed and sets bit 0x1; any other id returns false and sets
     * nothing.
     */
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.DeviceInfo Item, int fieldId) {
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
            // Reading and clearing the flags together ensures that bits set during this pass are
            // kept for the next one.
            mDirtyFlags = 0;
        }
        java.lang.String itemDeviceID = null;
        boolean itemShowCheck = false;
        boolean itemChecked = false;
        com.zaltetix.jointota_android.entities.DeviceInfo item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, false is passed for showCheck and for checked, and null is
                // passed as the text.
                if (item != null) {
                    // read item.showCheck
                    itemShowCheck = item.isShowCheck();
                    // read item.checked
                    itemChecked = item.isChecked();
                    // read item.deviceID
                    itemDeviceID = item.getDeviceID();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.cbBox, itemShowCheck);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbBox, itemChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDeviceID);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Example: on the first pass the flags are 0x2, so the listener is set; later passes
            // with 0x1 skip it.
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
