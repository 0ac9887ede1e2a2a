/*
 * Keeps the layout's single EditText in two-way sync with the view model's observable textField,
 * and passes the layout's other views to the parent constructor. Changes arrive through
 * setViewModel, the observable field's callback and invalidateAll. Each of these only sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under
 * the object lock, re-reads textField, pushes its value into the EditText and, after a full
 * invalidate, installs the text watcher. Text the user types flows back the other way, through
 * mboundView1androidTextAttrChanged into textField.set.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel;

public class FragmentOfflineUnlockBindingImpl extends FragmentOfflineUnlockBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_scan, 2);
        sViewsWithIds.put(R.id.iv_list, 3);
        sViewsWithIds.put(R.id.splitEdit_totp, 4);
        sViewsWithIds.put(R.id.btn_test, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.textField: push the edited text back into the view model
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel viewModel = mViewModel;
            // viewModel.textField
            androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.textField != null
            boolean viewModelTextFieldJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelTextField = viewModel.getTextField();

                viewModelTextFieldJavaLangObjectNull = (viewModelTextField) != (null);
                if (viewModelTextFieldJavaLangObjectNull) {




                    // set notifies observers, which reaches onFieldChange, raises flag 0x1 and
                    // schedules a rebind that writes the same text back. The text adapter skips an
                    // unchanged value, so the round trip ends there.
                    viewModelTextField.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Bit set of pending work: 0x1 means the textField content changed, 0x2 the viewModel was
     * replaced, 0x4 a full refresh. The -1 lasts only until the constructor's invalidateAll
     * replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentOfflineUnlockBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The count 6 sizes the bindings array for slots 0 to 5: the root, the EditText and the
        // four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentOfflineUnlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding tracks, matching the single slot 0
        // that updateRegistration uses for textField.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.al.open.SplitEditTextView) bindings[4]
            );
        // initialize components
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits. 0x4 alone still passes
                // every mask in executeBindings, so a full invalidate rewrites the text and
                // reinstalls the text watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work; there are no included layouts
            // to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the variable id handled here, the same id passed to notifyPropertyChanged in
        // setViewModel. Any other id returns false and leaves the binding unchanged.
        if (2 == variableId) {
            setViewModel((SingleUnlockViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SingleUnlockViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Example: setting a view model right after the constructor's invalidate gives 0x4 |
            // 0x2 = 0x6, so the next pass both sets the text and attaches the watcher.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the slot that executeBindings registers for textField with
        // updateRegistration(0, ...).
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change reported by the observable. Other ids return
            // false and cause no rebind.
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
            // Taking and clearing the flags inside the lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextFieldGet = null;
        com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;

        // 0x7 covers all three bits, so any pending change re-reads the field. With a null view
        // model both locals stay null and the EditText is cleared.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textField
                    viewModelTextField = viewModel.getTextField();
                }
                // Re-registering slot 0 on each pass moves the listener to the current textField,
                // and passing null drops the listener from a field no longer in use.
                updateRegistration(0, viewModelTextField);


                if (viewModelTextField != null) {
                    // read viewModel.textField.get()
                    viewModelTextFieldGet = viewModelTextField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTextFieldGet);
        }
        // Only the full-refresh bit attaches the watcher, so it is installed once per
        // invalidateAll rather than on every text update.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.textField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
