/*
 * Fills a WiFi file preview row from a WifiFileItem. setItem stores the item, sets dirty bit 0x1
 * and requests a rebind; executeBindings then snapshots and clears the flags under a lock and
 * copies the item's name, time, icon, title and show flag into the row's views. The item is never
 * registered as an observed field, so changes inside it reach the screen only after another
 * setItem or invalidateAll. The constructor maps every view once and ends with invalidateAll, so
 * the first pass binds everything.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltetix.jointota_android.R;

public class ItemWifiPreviewBindingImpl extends ItemWifiPreviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without bound values are located by id and stored at indexes 4 to 9. Indexes 0 to
        // 3 hold the root and the three text views that receive bound values, whose tags are
        // cleared in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_content, 4);
        sViewsWithIds.put(R.id.cv_content, 5);
        sViewsWithIds.put(R.id.iv_image, 6);
        sViewsWithIds.put(R.id.iv_play, 7);
        sViewsWithIds.put(R.id.tv_status, 8);
        sViewsWithIds.put(R.id.iv_logo, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemWifiPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, covering slots 0 through 9 as mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemWifiPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields and hands the array slots to the base class in its own
        // parameter order; for example, slot 2 becomes tvName and slot 1 becomes tvTitle.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x2, which the 0x3 mask in executeBindings
                // handles the same way as an item change.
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
        // Id 1 is the only variable this layout accepts, matching notifyPropertyChanged(1) in
        // setItem. Any other id returns false and leaves state untouched.
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.WifiFileItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.WifiFileItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change ever triggers a rebind.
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
        // item.wifiTime
        java.lang.String itemWifiTime = null;
        // item.name
        java.lang.String itemName = null;
        // item.isShow
        boolean itemIsShow = false;
        // item.icon
        android.graphics.drawable.Drawable itemIcon = null;
        // item
        com.zaltetix.jointota_android.entities.WifiFileItem item = mItem;
        // item.title
        java.lang.String itemTitle = null;

        // With a null item every value keeps its default: texts null, icon null, show flag false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.wifiTime
                    itemWifiTime = item.getWifiTime();
                    // read item.name
                    itemName = item.getName();
                    // read item.isShow
                    itemIsShow = item.isShow();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, itemWifiTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.tvTime, itemIcon);
            // Unlike the other setters, this uses the project's own setViewInVisible adapter, fed
            // the item's show flag.
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewInVisible(this.tvTitle, itemIsShow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
