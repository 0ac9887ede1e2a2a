/*
 * Binds an UnlockItemModel to a row of four text views. setItem stores the model, sets dirty bit
 * 0x1 and requests a rebind; executeBindings then reads time, status text, consume text, status
 * code, image and reason from it and writes them to the views. The reason view is VISIBLE only
 * when the status code is 0 and GONE otherwise. A synchronized dirty-flag long links the setter
 * and the binding pass, and the constructor calls invalidateAll so a first pass is requested.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LayoutItemUnlockBindingImpl extends LayoutItemUnlockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutItemUnlockBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are listed by id alone, so sViewsWithIds is null and the five slots hold the
        // root and the four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutItemUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the parameter order: slot 1 is tvTime, 2 tvConsume, 3 tvStatus
        // and 4 tvReason.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvConsume.setTag(null);
        this.tvReason.setTag(null);
        this.tvStatus.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, which the 0x3 mask in executeBindings treats like a changed
                // item, so every view is rewritten.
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
        // Id 1 is the item; other ids return false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.UnlockItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.UnlockItemModel Item) {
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setItem during the pass sets new
            // bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTxTime = null;
        java.lang.String itemTxStatus = null;
        com.zaltetix.jointota_android.entities.UnlockItemModel item = mItem;
        boolean itemStatusInt0 = false;
        java.lang.String itemTxConsume = null;
        android.graphics.drawable.Drawable itemImg = null;
        int itemStatus = 0;
        java.lang.String itemReason = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every local keeps its default, so itemStatus stays 0 and the
                // reason view ends up VISIBLE with null text.
                if (item != null) {
                    // read item.txTime
                    itemTxTime = item.getTxTime();
                    // read item.txStatus
                    itemTxStatus = item.getTxStatus();
                    // read item.txConsume
                    itemTxConsume = item.getTxConsume();
                    // read item.status
                    itemStatus = item.getStatus();
                    // read item.img
                    itemImg = item.getImg();
                    // read item.reason
                    itemReason = item.getReason();
                }


                // read item.status == 0
                itemStatusInt0 = (itemStatus) == (0);
            // Bit 0x8 marks the status == 0 branch and 0x4 the other branch; the writes below test
            // only the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemStatusInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        int tvReasonAndroidVisibleItemStatusInt0Int8Int0 = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvConsume, itemTxConsume);
            // read item.status == 0 ? VISIBLE : GONE
            tvReasonAndroidVisibleItemStatusInt0Int8Int0 = (((itemStatusInt0)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            this.tvReason.setVisibility(tvReasonAndroidVisibleItemStatusInt0Int8Int0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvReason, itemReason);
            // The item's image is placed as the start-side drawable of the status text; a null
            // image clears it.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.tvStatus, itemImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, itemTxStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemTxTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.status == 0 ? VISIBLE : GONE
        flag 3 (0x8L): item.status == 0 ? VISIBLE : GONE
    flag mapping end*/
}
