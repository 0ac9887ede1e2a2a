/*
 * Shows a CommendItem's send and receive strings in a card row. setItem stores the item, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then snapshots and clears the flags under a
 * lock, reads both strings and writes them into tvSend and tvReceive. The item is not observed, so
 * edits inside it appear only after setItem or invalidateAll is called again.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltetix.jointota_android.R;

public class LayoutItemAuthRecordBindingImpl extends LayoutItemAuthRecordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tvSendTx and tvReceiveTx carry no bound values and are found by id into slots 3 and 4.
        // Slots 0 to 2 hold the root card and the two bound text views.
        sViewsWithIds.put(R.id.tv_send_tx, 3);
        sViewsWithIds.put(R.id.tv_receive_tx, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public LayoutItemAuthRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of slots, indexes 0 to 4 as mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemAuthRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 2 is tvReceive and slot 1 is tvSend.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.tvReceive.setTag(null);
        this.tvSend.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x2 instead of OR-ing clears any pending item bit. This does
                // no harm, because 0x2 alone already passes the 0x3 mask.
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
        // Id 1 is the only variable accepted here, matching notifyPropertyChanged(1) in setItem.
        // Any other id returns false.
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.CommendItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.CommendItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never schedule a rebind.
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
        // Item.receive
        java.lang.String itemReceive = null;
        // Item
        com.zaltetix.jointota_android.entities.CommendItem item = mItem;
        // Item.send
        java.lang.String itemSend = null;

        // Example: flags 0x1 after setItem and flags 0x2 after invalidateAll both give a nonzero
        // result with 0x3, so both strings are reread. A null item writes null to both views.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read Item.receive
                    itemReceive = item.getReceive();
                    // read Item.send
                    itemSend = item.getSend();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReceive, itemReceive);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSend, itemSend);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Item
        flag 1 (0x2L): null
    flag mapping end*/
}
