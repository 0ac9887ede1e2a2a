/*
 * Binds a selection row to a SelectionModel: a title text, plus a text view that shows the item's
 * hint and input. setItem, or a change signal from the item, sets dirty bits and requests a
 * rebind; executeBindings then copies the title, hint and input into the views. An inverse
 * listener, installed on a full invalidate, writes later text changes in the selection view back
 * through item.setInput. This makes the input two-way.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutItemOperateSelectionBindingImpl extends LayoutItemOperateSelectionBinding  {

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
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutItemOperateSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 3: the root card at 0, the title text at 1 and the selection text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutItemOperateSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the item at slot 0. bindings[2] becomes tvSelection in the
        // parent class.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvSelection.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x2. The first pass then both
        // fills the views and installs the text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only 0x2. executeBindings' 0x3 mask still
                // includes 0x2, so all three views are refreshed.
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
        // Only id 1, the item, is known. Other ids return false and the value is ignored.
        if (1 == variableId) {
            setItem((com.zaltetix.jointota_android.entities.SelectionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.SelectionModel Item) {
        // Moves the change listener to the new item before storing it, so a replaced item can no
        // longer mark this row dirty.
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
                return onChangeItem((com.zaltetix.jointota_android.entities.SelectionModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.SelectionModel Item, int fieldId) {
        // Only field id 0 sets the dirty bit; other ids return false and request no rebind.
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
            // The snapshot is taken and cleared under the lock, so bits set during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zaltetix.jointota_android.entities.SelectionModel item = mItem;
        java.lang.String itemInput = null;
        java.lang.String itemHit = null;
        java.lang.String itemTitle = null;

        // Mask 0x3 covers an item change and a full invalidate. With a null item, all three
        // strings stay null, so the title, hint and text are bound to null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.input
                    itemInput = item.getInput();
                    // read item.hit
                    itemHit = item.getHit();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            this.tvSelection.setHint(itemHit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSelection, itemInput);
        }
        // Only a full invalidate installs the watcher. For example, setItem alone sets 0x1: the
        // block above runs, but this one does not.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvSelection, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, tvSelectionandroidTextAttrChanged);
        }
    }
    // callback impls
    private androidx.databinding.InverseBindingListener tvSelectionandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.input
            //         is item.setInput((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(tvSelection);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            com.zaltetix.jointota_android.entities.SelectionModel item = mItem;



            // With no item set, the text change is dropped rather than stored.
            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {




                item.setInput(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
