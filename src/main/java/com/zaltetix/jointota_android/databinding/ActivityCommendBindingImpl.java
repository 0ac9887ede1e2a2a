/*
 * Implements the activity_commend binding and keeps etInput and viewModel.textField in step in
 * both directions. executeBindings reads textField, registers it in observable slot 0 and writes
 * its value into etInput. The inverse listener copies typed text back into the same field. Three
 * dirty bits drive this, as listed in the flag mapping: the field changed, the view model was
 * replaced, or a full bind is due. Only the full-bind bit installs the text watcher. setViewModel
 * and field notifications set bits and request a rebind, which executeBindings consumes and
 * clears.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;

public class ActivityCommendBindingImpl extends ActivityCommendBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_content, 4);
        sViewsWithIds.put(R.id.ll_input, 5);
        sViewsWithIds.put(R.id.iv_scan, 6);
        sViewsWithIds.put(R.id.cb_btn, 7);
        sViewsWithIds.put(R.id.ll_time, 8);
        sViewsWithIds.put(R.id.tv_timing, 9);
        sViewsWithIds.put(R.id.tv_get_current, 10);
        sViewsWithIds.put(R.id.tv_show, 11);
        sViewsWithIds.put(R.id.btn_send, 12);
        sViewsWithIds.put(R.id.rv_list, 13);
        sViewsWithIds.put(R.id.headbar, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The inverse side of the two-way text binding, called by the text watcher when etInput's text
     * changes. It stores the current text into viewModel.textField, and when either the view model
     * or the field is null the edit goes nowhere.
     */
    private androidx.databinding.InverseBindingListener etInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textField.get()
            //         is viewModel.textField.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
            // localize variables for thread safety
            // viewModel.textField != null
            boolean viewModelTextFieldJavaLangObjectNull = false;
            // viewModel
            com.zaltetix.jointota_android.ui.viewmodel.CommendAViewModel viewModel = mViewModel;
            // viewModel.textField
            androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTextField = viewModel.getTextField();

                viewModelTextFieldJavaLangObjectNull = (viewModelTextField) != (null);
                if (viewModelTextFieldJavaLangObjectNull) {




                    // ObservableField.set notifies with field id 0, which sets bit 0x1 and
                    // schedules a rebind. The rebind's setText leaves the view alone when its
                    // contents already match.
                    viewModelTextField.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public ActivityCommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots: the root at 0, etInput at 1 and the thirteen table ids at 2 to 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityCommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observable slot, which updateRegistration(0, ...) fills with
        // viewModel.textField. bindings[1] is etInput.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (com.jalnolio.library_common.utils.SearchEditText) bindings[1]
            , (com.jalnolio.library_common.widget.Headbar) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the binding tag that let mapBindings locate etInput.
        this.etInput.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets only bit 0x4, so the first executeBindings runs all three blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind bit. Because it lies inside the 0x7 mask, it also forces
                // the field read and setText.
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
        if (2 == variableId) {
            setViewModel((com.zaltetix.jointota_android.ui.viewmodel.CommendAViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.zaltetix.jointota_android.ui.viewmodel.CommendAViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read textField from the new view model and move the slot
            // 0 registration onto it.
            mDirtyFlags |= 0x2L;
        }
        // Reports the change of variable id 2 to this binding's property listeners, then schedules
        // the rebind.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
        // Only field id 0, the whole-object notice that ObservableField.set sends, sets bit 0x1.
        // Returning true asks the base class to rebind.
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
        // The flags are copied and zeroed under the lock, so bits set while the views update
        // survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextFieldGet = null;
        com.zaltetix.jointota_android.ui.viewmodel.CommendAViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;

        // Any of the three bits rereads the field. For example, after textField.set only 0x1 is
        // set: this block and the setText below run, while the 0x4 block is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textField
                    viewModelTextField = viewModel.getTextField();
                }
            // Points slot 0 at the current field and drops any earlier one. A null field leaves
            // nothing observed, so setText receives null.
            updateRegistration(0, viewModelTextField);


            if (viewModelTextField != null) {
                // read viewModel.textField.get()
                viewModelTextFieldGet = viewModelTextField.get();
            }
        }
        // Runs only on a full bind, so the delete setting and the watcher are installed once per
        // invalidateAll rather than on every text change.
        if ((dirtyFlags & 0x4L) != 0) {

            com.jalnolio.library_common.binding.viewadapter.edittext.ViewAdapter.setDelShow(this.etInput, false);
            // Only the inverse listener is supplied, and the other callback slots are null. The
            // adapter calls the listener on every text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Comes after the watcher block, so on the first bind the watcher is already attached
            // when the text is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelTextFieldGet);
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
