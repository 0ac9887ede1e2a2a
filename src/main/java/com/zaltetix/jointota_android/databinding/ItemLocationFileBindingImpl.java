/*
 * Shows a LocationFileInfo's file name in a TextView, one way only. Unlike the other row bindings
 * here, it observes nothing: the local field count is 0, setItem registers nothing and
 * onFieldChange always returns false. Changes made inside an item that is already bound therefore
 * reach the screen only through another setItem or invalidateAll. executeBindings takes and clears
 * the dirty bits under the lock and sets the text when either bit is set.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltetix.jointota_android.R;

public class ItemLocationFileBindingImpl extends ItemLocationFileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The two icons are found by id into slots 2 and 3; the container and the file-name view
        // come from tags in slots 0 and 1.
        sViewsWithIds.put(R.id.iv_share, 2);
        sViewsWithIds.put(R.id.iv_delete, 3);
    }
    // views
    @NonNull
    private final android.widget.TextView tvFileName;

    public ItemLocationFileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLocationFileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container passed as llContent is the layout root in slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.noober.background.view.BLLinearLayout) bindings[0]
            );
        this.llContent.setTag(null);
        this.tvFileName = (android.widget.TextView) bindings[1];
        this.tvFileName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because the text update tests the 0x3 mask.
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
            setItem((com.zaltetix.jointota_android.entities.LocationFileInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.zaltetix.jointota_android.entities.LocationFileInfo Item) {
        // There is no updateRegistration here, so the item's own change notifications are never
        // heard.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change ever needs handling.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemFileName = null;
        com.zaltetix.jointota_android.entities.LocationFileInfo item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item, null is passed as the file-name text.
                if (item != null) {
                    // read item.fileName
                    itemFileName = item.getFileName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFileName, itemFileName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
