/*
 * Keeps three observable fields of an UpgradeViewModel in step with two EditTexts. textField pairs
 * with etInput's text, textAuthField with etInputCode's text, and etEnableField with etInput's
 * enabled state. Setting the model, or a change in a field, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings swaps the flags out under the lock, re-reads only the fields
 * whose masks are hit, and writes the views. Typed text flows back through the two
 * InverseBindingListeners, and the flag mapping at the end names the five bits.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;

public class FragmentUpgradeBindingImpl extends FragmentUpgradeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps id-only views to bindings slots 3 to 19. Slots 0 (the root) and 1 and 2 (the two
        // EditTexts) are found by binding tags, which gives an array of 20.
        sViewsWithIds.put(R.id.iv_scan, 3);
        sViewsWithIds.put(R.id.iv_list, 4);
        sViewsWithIds.put(R.id.cv_auth_code, 5);
        sViewsWithIds.put(R.id.iv_auth_scan, 6);
        sViewsWithIds.put(R.id.tv_update, 7);
        sViewsWithIds.put(R.id.rl_upgrade, 8);
        sViewsWithIds.put(R.id.tv_name, 9);
        sViewsWithIds.put(R.id.tv_upgrade, 10);
        sViewsWithIds.put(R.id.btn_open, 11);
        sViewsWithIds.put(R.id.cv_upgrade, 12);
        sViewsWithIds.put(R.id.iv_logo, 13);
        sViewsWithIds.put(R.id.tv_path, 14);
        sViewsWithIds.put(R.id.progress_bar, 15);
        sViewsWithIds.put(R.id.btn_upgrade, 16);
        sViewsWithIds.put(R.id.btn_reset, 17);
        sViewsWithIds.put(R.id.ll_upgrade, 18);
        sViewsWithIds.put(R.id.rv_list, 19);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textField.get()
            //         is viewModel.textField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // viewModel
            com.zaltetix.jointota_android.ui.viewmodel.UpgradeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.textField
            androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
            // viewModel.textField != null
            boolean viewModelTextFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTextField = viewModel.getTextField();

                viewModelTextFieldJavaLangObjectNull = (viewModelTextField) != (null);
                if (viewModelTextFieldJavaLangObjectNull) {




                    viewModelTextField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Does the same round trip for etInputCode and textAuthField. etEnableField has no inverse
     * listener, so the enabled state only goes from the model to the view.
     */
    private InverseBindingListener etInputCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textAuthField.get()
            //         is viewModel.textAuthField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInputCode);
            // localize variables for thread safety
            // viewModel
            com.zaltetix.jointota_android.ui.viewmodel.UpgradeViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.textAuthField != null
            boolean viewModelTextAuthFieldJavaLangObjectNull = false;
            // viewModel.textAuthField
            androidx.databinding.ObservableField<java.lang.String> viewModelTextAuthField = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTextAuthField = viewModel.getTextAuthField();

                viewModelTextAuthFieldJavaLangObjectNull = (viewModelTextAuthField) != (null);
                if (viewModelTextAuthFieldJavaLangObjectNull) {




                    viewModelTextAuthField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 3 observable slots: 0 is textAuthField, 1 is etEnableField and 2 is textField,
        // matching onFieldChange. Each argument picks its own slot; for example, btnOpen is slot
        // 11 and etInput is slot 1.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        // Only these two views and the root carry binding tags, and the tags are cleared once
        // mapping is done.
        this.etInput.setTag(null);
        this.etInputCode.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside all three field masks (0x19, 0x1a, 0x1c) and the watcher mask,
                // so one full refresh rebinds everything.
                mDirtyFlags = 0x10L;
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
            // Only variable id 2, the model, is known here; any other id returns false.
            if (2 == variableId) {
                setViewModel((com.zaltetix.jointota_android.ui.viewmodel.UpgradeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        
        return variableSet;
    }

    public void setViewModel(@Nullable com.zaltetix.jointota_android.ui.viewmodel.UpgradeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For example, 0x8 & 0x19, 0x8 & 0x1a and 0x8 & 0x1c are all non-zero, so a new model
            // re-reads and re-registers all three fields. 0x8 & 0x10 is zero, so the watchers are
            // left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot. The slot numbers are fixed by the updateRegistration calls in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextAuthField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelEtEnableField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextAuthField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextAuthField, int fieldId) {
        // fieldId 0 is the whole-object notice from ObservableField.set. Any other id is ignored
        // and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEtEnableField(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelEtEnableField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock lets a change made during
            // this bind set new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the defaults when the model or a field is null: text null and enabled false.
        java.lang.Boolean viewModelEtEnableFieldGet = false;
        java.lang.String viewModelTextAuthFieldGet = null;
        java.lang.String viewModelTextFieldGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextAuthField = null;
        com.zaltetix.jointota_android.ui.viewmodel.UpgradeViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEtEnableField = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;

        // 0x1f covers all five bits, so any dirty state reaches the read phase.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is textAuthField, model and full refresh. For example, a textAuthField change
            // alone (0x1) re-reads only that field, because 0x1 & 0x1a and 0x1 & 0x1c are both
            // zero.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textAuthField
                        viewModelTextAuthField = viewModel.getTextAuthField();
                    }
                    // Registers even null, which drops the listener on any field held earlier in
                    // slot 0 when the model is replaced or cleared.
                    updateRegistration(0, viewModelTextAuthField);


                    if (viewModelTextAuthField != null) {
                        // read viewModel.textAuthField.get()
                        viewModelTextAuthFieldGet = viewModelTextAuthField.get();
                    }
            }
            // 0x1a is etEnableField, model and full refresh.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.etEnableField
                        viewModelEtEnableField = viewModel.getEtEnableField();
                    }
                    updateRegistration(1, viewModelEtEnableField);


                    if (viewModelEtEnableField != null) {
                        // read viewModel.etEnableField.get()
                        viewModelEtEnableFieldGet = viewModelEtEnableField.get();
                    }
            }
            // 0x1c is textField, model and full refresh.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textField
                        viewModelTextField = viewModel.getTextField();
                    }
                    updateRegistration(2, viewModelTextField);


                    if (viewModelTextField != null) {
                        // read viewModel.textField.get()
                        viewModelTextFieldGet = viewModelTextField.get();
                    }
            }
        }
        // Uses the same mask as the read above, so the value written here was just read and is
        // never the unread null default.
        if ((dirtyFlags & 0x1cL) != 0) {
            
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelTextFieldGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // safeUnbox turns a null Boolean into false, so a missing model or an unset field
            // leaves etInput disabled.
            this.etInput.setEnabled(safeUnbox(viewModelEtEnableFieldGet));
        }
        // Both watchers are installed only on a full refresh and stay on their views afterwards.
        if ((dirtyFlags & 0x10L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInputCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputCodeandroidTextAttrChanged);
        }
        // Runs for bits 0x1, 0x8 or 0x10. After a user edit, textAuthField comes back here holding
        // the text the view already shows.
        if ((dirtyFlags & 0x19L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInputCode, viewModelTextAuthFieldGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.textAuthField
        flag 1 (0x2L): viewModel.etEnableField
        flag 2 (0x4L): viewModel.textField
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
