/*
 * Binds one CertificateItem to a single CheckBox: the item's title becomes the text, its icon the
 * start drawable, and its checked value the box state, while taps flow back into item.setChecked.
 * Pending work is kept in mDirtyFlags, where bit 0x1 marks a new or wholly changed item and bit
 * 0x2 marks a full invalidation. setItem and onChangeItem set bits and request a rebind;
 * executeBindings later takes and clears the bits under the lock and pushes values to the view.
 * The inverse listener is installed only on a pass that sees bit 0x2, which the constructor sets
 * for the first pass.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.entities.CertificateItem;

public class ItemCertificateBindingImpl extends ItemCertificateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Reads the box's new state after a toggle and writes it into the current item; this listener
     * sets no dirty bit itself.
     */
    private InverseBindingListener cbBoxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.checked
            //         is item.setChecked((boolean) callbackArg_0)
            boolean callbackArg_0 = cbBox.isChecked();
            // localize variables for thread safety
            // item
            CertificateItem item = mItem;
            // item != null
            boolean itemJavaLangObjectNull = false;



            itemJavaLangObjectNull = (item) != (null);
            // With no item bound the toggle is dropped and only the CheckBox keeps its new state.
            if (itemJavaLangObjectNull) {




                item.setChecked(((boolean) (callbackArg_0)));
            }
        }
    };

    public ItemCertificateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemCertificateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[0]
            );
        this.cbBox.setTag(null);
        setRootTag(root);
        // Schedules the first pass with bit 0x2, so the listener is installed even if setItem is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone passes both the 0x3 and 0x2 checks in
                // executeBindings, so any pending 0x1 adds nothing.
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
            setItem((com.zaltetix.jointota_android.entities.CertificateItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.CertificateItem Item) {
        // Registers the item in observable slot 0 so its change notifications reach onFieldChange.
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
                return onChangeItem((com.zaltetix.jointota_android.entities.CertificateItem) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the item dirty; a notification for one named property returns false and
     * sets no bit.
     */
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.CertificateItem Item, int fieldId) {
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
            // Reading and zeroing the flags in one locked step means a setItem that runs during
            // this pass sets fresh bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        android.graphics.drawable.Drawable itemIcon = null;
        com.zaltetix.jointota_android.entities.CertificateItem item = mItem;
        boolean itemChecked = false;

        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 is nonzero, so values
        // are read; after a later setItem they are 0x1, which passes too.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay: unchecked, no icon and null text.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.icon
                    itemIcon = item.getIcon();
                    // read item.checked
                    itemChecked = item.isChecked();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cbBox, itemChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.cbBox, itemIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cbBox, itemTitle);
        }
        // With flags 0x1 this block is skipped, and the listener from the first pass stays in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {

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
