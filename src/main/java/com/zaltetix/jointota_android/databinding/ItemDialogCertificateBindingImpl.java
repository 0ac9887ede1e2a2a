/*
 * Fills a certificate row from one CertificateInfo: an icon and title on one TextView, then name,
 * length and CRC on three more TextViews. It also sets a status label's text, color and
 * visibility, and shows or hides an info container from showInfo. The binding is one-way: no
 * listener writes back, and because it has zero observable slots the item is not watched. Changes
 * inside a CertificateInfo therefore reach the views only after setItem is called again or the
 * binding is invalidated. setItem sets bit 0x1, construction and invalidateAll set 0x2, and
 * executeBindings clears both and applies every value.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemDialogCertificateBindingImpl extends ItemDialogCertificateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    public ItemDialogCertificateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 the title, 2 tvStatus, 3 llInfo, 4 the name, 5 the length
        // and 6 the CRC.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemDialogCertificateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means there is no observable slot, which matches setItem never
        // calling updateRegistration.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.llInfo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x2 only forces a full pass, since there is no listener to install.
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
            setItem((com.zaltetix.jointota_android.entities.CertificateInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.CertificateInfo Item) {
        // The item is stored without registering for its change notifications, so later edits to
        // it are not noticed.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since nothing is registered that could report a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock keeps a setItem made during this pass for the next
            // one.
            mDirtyFlags = 0;
        }
        java.lang.String itemStatusStr = null;
        int itemStatusColor = 0;
        java.lang.String itemTitle = null;
        boolean itemShowInfo = false;
        java.lang.String itemName = null;
        android.graphics.drawable.Drawable itemIcon = null;
        boolean itemShowStatus = false;
        java.lang.String itemLength = null;
        java.lang.String itemCrc = null;
        com.zaltetix.jointota_android.entities.CertificateInfo item = mItem;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all texts are null, both visibility flags are false and the
                // status color is 0.
                if (item != null) {
                    // read item.statusStr
                    itemStatusStr = item.getStatusStr();
                    // read item.showStatus
                    itemShowStatus = item.isShowStatus();
                    // read item.statusColor
                    itemStatusColor = item.getStatusColor();
                    // read item.showInfo
                    itemShowInfo = item.isShowInfo();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.name
                    itemName = item.getName();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.length
                    itemLength = item.getLength();
                    // read item.crc
                    itemCrc = item.getCrc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.llInfo, itemShowInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView1, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, itemLength);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, itemCrc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, itemStatusStr);
            // A color int of 0 is fully transparent in ARGB, which is what a null item produces.
            this.tvStatus.setTextColor(itemStatusColor);
            // Visibility is applied last, after the status text and color are already set.
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.tvStatus, itemShowStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
