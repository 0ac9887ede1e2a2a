package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds an RfidItemModel to one child row: an editable field and a scan icon. Text typed in the
 * field is written back to item.input, which the fragments read when they build a command.
 */
public class LayoutItemChildAuthorizationBindingImpl extends LayoutItemChildAuthorizationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener etIntervalandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.input
            //         is item.setInput((String) text)
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInterval);
            // item
            com.zaltetix.jointota_android.entities.RfidItemModel item = mItem;
            if (item != null) {
                item.setInput(text);
            }
        }
    };

    public LayoutItemChildAuthorizationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped, all by their binding tags: the root row, the field and the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemChildAuthorizationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.zaltetix.jointota_android.widget.RvClearTextEditText) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        this.etInterval.setTag(null);
        this.ivScan.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 alone reruns every binding, including attaching the text watcher.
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
        // Only variable id 1 is accepted. Any other id returns false and changes nothing.
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.RfidItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.RfidItemModel Item) {
        // Observes the new item in slot 0 so its notifyChange reaches onFieldChange; the old item
        // stops being observed.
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
                return onChangeItem((com.zaltetix.jointota_android.entities.RfidItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.RfidItemModel Item, int fieldId) {
        // Only field id 0, the all-properties notification, marks the item dirty.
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
            mDirtyFlags = 0;
        }
        com.zaltetix.jointota_android.entities.RfidItemModel item = mItem;
        int androidxDatabindingViewDataBindingSdkInt = getBuildSdkInt();
        java.lang.String itemInput = null;
        java.lang.String itemHit = null;
        boolean itemShowScan = false;
        int itemInputType = 0;

        // Mask 0x3 matches a new item, an item change or a full invalidate. With a null item the
        // field gets null text, input type 0 and the icon is hidden.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.showScan
                    itemShowScan = item.isShowScan();
                    // read item.inputType
                    itemInputType = item.getInputType();
                    // read item.input
                    itemInput = item.getInput();
                    // read item.hit
                    itemHit = item.getHit();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.etInterval.setHint(itemHit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInterval, itemInput);
            com.zaltetix.jointota_android.ex.BindAdapterKt.setViewVisible(this.ivScan, itemShowScan);
            if(androidxDatabindingViewDataBindingSdkInt >= 3) {
                this.etInterval.setInputType(itemInputType);
            }
        }
        // The watcher is attached only on a full invalidate, not on every item change.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInterval, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etIntervalandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
