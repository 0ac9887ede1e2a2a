/*
 * Keeps a labelled input row and a ManualControlModel in sync. The model supplies the input text,
 * a title and a start icon, and edits to the input flow back through setInput. setItem registers
 * the model, sets dirty bit 0x1 and schedules a rebind. executeBindings reads the model under that
 * bit and installs the single text watcher only under bit 0x2, which invalidateAll sets.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltetix.jointota_android.entities.ManualControlModel;

public class ItemEnergyManualBindingImpl extends ItemEnergyManualBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // copies the edited text back into item.input
            String text = TextViewBindingAdapter.getTextString(etInput);
            // Reads mItem at change time, so edits reach the model bound at that moment; with none
            // bound the text is dropped.
            ManualControlModel item = mItem;
            if (item != null) {
                item.setInput(text);
            }
        }
    };

    public ItemEnergyManualBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the title TextView and 2 the input field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemEnergyManualBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed-object slot, slot 0, is reserved for the model.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[2]
            );
        this.etInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The title view is private and one-way: it receives text and a start drawable but has no
        // inverse listener.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 triggers both the view refresh and the watcher install in
                // executeBindings.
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
            setItem((com.zaltetix.jointota_android.entities.ManualControlModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.zaltetix.jointota_android.entities.ManualControlModel Item) {
        // Subscribes to the new model in slot 0 before storing it, so its notifications arrive
        // through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding under id 1, the same id that setVariable accepts for
        // the item.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.zaltetix.jointota_android.entities.ManualControlModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.zaltetix.jointota_android.entities.ManualControlModel Item, int fieldId) {
        // Only field id 0 sets bit 0x1; other property ids leave the views as they are.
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
            // Flags are snapshotted and cleared under the lock, so bits set during the pass
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleInMTitle = null;
        com.zaltetix.jointota_android.entities.ManualControlModel item = mItem;
        android.graphics.drawable.Drawable iconInMIcon = null;
        java.lang.String inputInMInput = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no model all three values stay null, so the input and the title get null
                // text and the start drawable is set to null.
                if (item != null) {
                    // read item.input
                    inputInMInput = item.getInput();
                    // read item.icon
                    iconInMIcon = item.getIcon();
                    // read item.titleStr
                    titleInMTitle = item.getTitleStr();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, inputInMInput);
            // The icon is set before the title text; both go on the same TextView.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView1, iconInMIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleInMTitle);
        }
        // Example: after setItem alone the flags are 0x1, and 0x1 & 0x2 is 0, so the watcher
        // installed earlier stays and is not added again.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
