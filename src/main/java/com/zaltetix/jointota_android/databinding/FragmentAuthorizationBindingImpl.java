package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel;

/**
 * Binding for fragment_authorization, shared by the authorization, TRA authorization and WLNET
 * pages. etInput shows viewModel.textField, and user edits are written back into that field.
 */
public class FragmentAuthorizationBindingImpl extends FragmentAuthorizationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root LinearLayout and slot 1 is etInput, found by its binding tag. The
        // views with only an id fill slots 2 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_scan, 2);
        sViewsWithIds.put(R.id.iv_list, 3);
        sViewsWithIds.put(R.id.cv_custom, 4);
        sViewsWithIds.put(R.id.tv_tip, 5);
        sViewsWithIds.put(R.id.btn_send, 6);
        sViewsWithIds.put(R.id.rv_list, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textField.get()
            //         is viewModel.textField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etInput);
            // mViewModel is read once, so a missing model or textField drops the edit.
            AuthorizationViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<java.lang.String> viewModelTextField = viewModel.getTextField();
                if (viewModelTextField != null) {
                    viewModelTextField.set(callbackArg_0);
                }
            }
        }
    };

    public FragmentAuthorizationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root, etInput and the six id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAuthorizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 watches viewModel.textField.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        this.etInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks the setup pass that also installs the text watcher.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the viewModel id. Other ids return false.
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
            // The next pass re-reads textField and moves the registration to the new model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextField((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextField(ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports.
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
        java.lang.String viewModelTextFieldGet = null;
        AuthorizationViewModel viewModel = mViewModel;
        ObservableField<java.lang.String> viewModelTextField = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textField
                    viewModelTextField = viewModel.getTextField();
                }
            // Passing null removes the old listener, so a previous model's field stops triggering
            // rebinds.
            updateRegistration(0, viewModelTextField);


            if (viewModelTextField != null) {
                // read viewModel.textField.get()
                viewModelTextFieldGet = viewModelTextField.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText skips text that has not changed, so a write-back from the watcher does not
            // loop.
            TextViewBindingAdapter.setText(this.etInput, viewModelTextFieldGet);
        }
        // Only the setup pass after invalidateAll installs the text watcher.
        if ((dirtyFlags & 0x4L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.etInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.textField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
