/*
 * Keeps etInput in step with viewModel.textField; etInput is both a public field of
 * FragmentSlaveConfigureBinding and the two-way bound view. It also supplies the list, state,
 * checkbox and action views to the parent. setViewModel, changes in textField and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings takes the bits under the
 * lock, reads the field and sets etInput's text. After a full invalidate it attaches
 * etInputandroidTextAttrChanged, which copies user edits back into textField.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel;

public class FragmentSlaveConfigureBindingImpl extends FragmentSlaveConfigureBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_scan, 2);
        sViewsWithIds.put(R.id.iv_list, 3);
        sViewsWithIds.put(R.id.state_layout, 4);
        sViewsWithIds.put(R.id.rv_list, 5);
        sViewsWithIds.put(R.id.cb_box, 6);
        sViewsWithIds.put(R.id.tv_refresh, 7);
        sViewsWithIds.put(R.id.tv_delete, 8);
        sViewsWithIds.put(R.id.tv_add, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textField: push the edited text back into the view model
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // viewModel.textField
            androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelTextField = viewModel.getTextField();
                if (viewModelTextField != null) {




                    // The field's change notification returns through onFieldChange, raising 0x1.
                    // The rebind that follows writes back the same text, which the adapter leaves
                    // alone since it is unchanged.
                    viewModelTextField.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * 0x1 is the textField value, 0x2 the viewModel reference, 0x4 a full refresh; -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public FragmentSlaveConfigureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 array slots: the root, etInput and the eight ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSlaveConfigureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // etInput is taken from slot 1 and stored by the parent, which is why its tag is cleared
        // through the inherited field below rather than a private one.
        super(bindingComponent, root, 1
            , (com.noober.background.view.BLCheckBox) bindings[6]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.drake.statelayout.StateLayout) bindings[4]
            , (com.noober.background.view.BLTextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            );
        this.etInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x4 is enough for a complete pass, since 0x4 falls
                // inside the 0x7 mask and also selects the watcher step.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is still set; there are no included bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2, the view model, is accepted; other ids return false.
        if (2 == variableId) {
            setViewModel((AuthorizationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AuthorizationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Right after construction this gives 0x4 | 0x2 = 0x6, keeping the pending full
            // refresh alongside the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The single observable slot, 0, belongs to textField as registered in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value notification; other ids leave the flags as they are
            // and return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step keeps changes made during this pass for the
            // next one.
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
        java.lang.String viewModelTextFieldGet = null;
        com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel viewModel = mViewModel;

        // A pass with a null view model still runs: the field and its value stay null and etInput
        // is cleared.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textField
                    viewModelTextField = viewModel.getTextField();
                }
                // Re-pointing slot 0 on each pass keeps the listener on the current textField
                // only.
                updateRegistration(0, viewModelTextField);


                if (viewModelTextField != null) {
                    // read viewModel.textField.get()
                    viewModelTextFieldGet = viewModelTextField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelTextFieldGet);
        }
        // The inverse listener is attached on the full-refresh bit only, not on each text change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.textField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
