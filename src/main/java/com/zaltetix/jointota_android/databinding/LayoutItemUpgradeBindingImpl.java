/*
 * Binds an UpdateRes to a row holding a name text and an upgrade text. setItem registers the item
 * as observed field 0, sets dirty bit 0x1 and requests a rebind; when the item later reports a
 * change for field id 0, onFieldChange and onChangeItem set the same bit. executeBindings then
 * writes the name, button text, text colour and background drawable. A synchronized dirty-flag
 * long is the state shared by these paths, and the constructor calls invalidateAll so a first pass
 * is requested.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;

public class LayoutItemUpgradeBindingImpl extends LayoutItemUpgradeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The PercentRectangleView has an id but no binding expression, so it gets slot 3 through
        // this map.
        sViewsWithIds.put(R.id.prv, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutItemUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutItemUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field, the item, which setItem registers at local index 0.
        super(bindingComponent, root, 1
            , (com.zaltetix.jointota_android.widget.PercentRectangleView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvUpgrade.setTag(null);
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
            setItem((com.zaltetix.jointota_android.entities.UpdateRes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.UpdateRes Item) {
        // updateRegistration moves the change listener from the previous item to the new one; a
        // null item just drops the old listener.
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
            // Local field 0 is the registered item, so its change events go to onChangeItem.
            case 0 :
                return onChangeItem((com.zaltetix.jointota_android.entities.UpdateRes) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.UpdateRes Item, int fieldId) {
        // field id 0 means every property of the item changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class a rebind is needed; any other field id returns
            // false, so only whole-object notifications cause a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared under the lock, so a change arriving during the pass
            // sets new bits and schedules another pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemBtnText = null;
        int itemTextColor = 0;
        java.lang.String itemFName = null;
        android.graphics.drawable.Drawable itemBtnShape = null;
        com.zaltetix.jointota_android.entities.UpdateRes item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the texts and drawable stay null and the colour stays 0.
                if (item != null) {
                    // read item.btnText
                    itemBtnText = item.getBtnText();
                    // read item.textColor
                    itemTextColor = item.getTextColor();
                    // read item.fName
                    itemFName = item.getFName();
                    // read item.btnShape
                    itemBtnShape = item.getBtnShape();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemFName);
            // A null drawable clears the upgrade view's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvUpgrade, itemBtnShape);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUpgrade, itemBtnText);
            // Example: a null item leaves itemTextColor at 0, which as an ARGB int is fully
            // transparent, so the upgrade text becomes invisible.
            this.tvUpgrade.setTextColor(itemTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
