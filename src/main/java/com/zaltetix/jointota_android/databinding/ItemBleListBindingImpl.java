/*
 * Fills a device list row from a SearchResult: tvTitle gets getName() and tvMac gets getAddress().
 * setItem sets bit 0x1 and requests a rebind. executeBindings reads both strings when that bit or
 * the full-refresh bit 0x2 is set, and writes them to the views. Nothing observable is tracked, so
 * updates come only from setItem or invalidateAll.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBleListBindingImpl extends ItemBleListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no included layouts and no id-only views; all three slots are found by binding
        // tags.
        sViewsWithIds = null;
    }

    public ItemBleListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBleListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 0 observable slots. The root LinearLayout is slot 0, tvTitle is slot 1 and
        // tvMac is slot 2.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.llContent.setTag(null);
        this.tvMac.setTag(null);
        this.tvTitle.setTag(null);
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable id 1 is the row item; any other id returns false.
            if (1 == variableId) {
                setItem((com.inuker.bluetooth.library.search.SearchResult) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    public void setItem(@Nullable com.inuker.bluetooth.library.search.SearchResult Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x1 & 0x3 is non-zero, so the next bind re-reads both strings from the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable slots, there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemGetAddress = null;
        java.lang.String itemGetName = null;
        com.inuker.bluetooth.library.search.SearchResult item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves both strings null, so both text views are set to empty text.
                if (item != null) {
                    // read item.getAddress()
                    itemGetAddress = item.getAddress();
                    // read item.getName()
                    itemGetName = item.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMac, itemGetAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
