/*
 * Keeps one EditText in this stress-test layout and the textField string of a
 * SingleUnlockViewModel in step, in both directions. Setting the model, or a change in the
 * observed field, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the object lock, then pushes the text into the view. Typing in the
 * EditText goes back through mboundView1androidTextAttrChanged into the same field. The bits are
 * 0x1 for a textField change, 0x2 for a replaced model, and 0x4 for a full refresh, which also
 * installs the text watcher.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;

public class FragmentStressTestBindingImpl extends FragmentStressTestBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps ids of views that have no expressions to their slot in the bindings array. Slot 0
        // (the root) and slot 1 (the bound EditText) are found by their binding tags instead, so
        // the array needs 7 slots.
        sViewsWithIds.put(R.id.iv_scan, 2);
        sViewsWithIds.put(R.id.iv_list, 3);
        sViewsWithIds.put(R.id.et_unlock, 4);
        sViewsWithIds.put(R.id.et_password, 5);
        sViewsWithIds.put(R.id.btn_test, 6);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textField.get()
            //         is viewModel.textField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTextField = viewModel.getTextField();
                if (viewModelTextField != null) {
                    viewModelTextField.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentStressTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentStressTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; only textField is tracked, at local id 0. The
        // views follow the parent constructor's parameter order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.jalnolio.library_common.utils.SearchEditText) bindings[5]
            , (com.jalnolio.library_common.utils.SearchEditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The tags only served as markers for mapBindings, so they are cleared once the views are
        // found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the EditText gets its text and its watcher before any
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone hits every mask in executeBindings
                // and makes any older bits redundant.
                mDirtyFlags = 0x4L;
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
            // Only variable id 2, the view model, is accepted; any other id returns false and
            // changes nothing.
            if (2 == variableId) {
                setViewModel((com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    public void setViewModel(@Nullable com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 & 0x7 is non-zero, so the next bind re-reads getTextField() and re-registers it.
            // 0x2 & 0x4 is zero, so the watcher block is not run again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only slot, registered by updateRegistration(0, ...) in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
        // fieldId 0 is the whole-object notice that ObservableField.set sends. Returning true
        // tells the base class that this binding is now dirty.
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
        // Reading and zeroing the flags in one locked step means a change that arrives during the
        // bind sets fresh bits and gets its own rebind, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
        com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.textField
                    viewModelTextField = viewModel.getTextField();
                }
                // Also called with null, so a model swap stops listening to the old model's field.
                updateRegistration(0, viewModelTextField);


                if (viewModelTextField != null) {
                    // read viewModel.textField.get()
                    viewModelTextFieldGet = viewModelTextField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            
            // With no model or no field, the value stays null and the EditText is set to empty
            // text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextFieldGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only on a full refresh; once attached, the watcher stays on the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
