/*
 * Binds the certificate layout's text input in both directions to the view model's textField.
 * Three sources set bits in mDirtyFlags and request a rebind: a replaced view model (0x2), a
 * textField value change reported to the slot 0 observer (0x1) and a full refresh (0x4).
 * executeBindings then snapshots and clears the bits. Any of the three makes it re-subscribe to
 * the current textField and set the input's text, and only the refresh bit installs the watcher
 * whose inverse listener writes typed text back to textField.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel;

public class FragmentCertificateBindingImpl extends FragmentCertificateBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These entries map view ids to slots 2 to 11. Slot 0 is the root LinearLayout, and slot 1 is
    // the bound input, which is found by its layout tag instead of an id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_scan, 2);
    sViewsWithIds.put(R.id.iv_list, 3);
    sViewsWithIds.put(R.id.state_layout, 4);
    sViewsWithIds.put(R.id.ll_content, 5);
    sViewsWithIds.put(R.id.rg_function, 6);
    sViewsWithIds.put(R.id.rb_query, 7);
    sViewsWithIds.put(R.id.rb_set, 8);
    sViewsWithIds.put(R.id.tv_type, 9);
    sViewsWithIds.put(R.id.rv_list, 10);
    sViewsWithIds.put(R.id.tv_send, 11);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // variables
  private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
    // Called by the installed watcher after the input text changes. It stores the current text in
    // textField and does nothing when the view model or textField is null. That set is then seen
    // by the observer as flag 0x1, and the next pass writes the same text back into the input.
    @Override
    public void onChange() {
      // Inverse of viewModel.textField.get()
      //         is viewModel.textField.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
      // localize variables for thread safety
      // viewModel
      AuthorizationViewModel viewModel = mViewModel;
      // viewModel.textField
      androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;



      viewModelJavaLangObjectNull = (viewModel) != (null);
      if (viewModelJavaLangObjectNull) {




        viewModelTextField = viewModel.getTextField();

        if (viewModelTextField != null) {
          // viewModel.textField.set((java.lang.String) callbackArg_0)
          viewModelTextField.set(((java.lang.String) (callbackArg_0)));
        }
      }
    }
  };
  /**
   * This starts with every bit set and is reduced to 0x4 by invalidateAll in the constructor.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCertificateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Twelve slots, one for the root and one for each view referenced by the binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  /**
   * Each slot is cast to the view type stored there, so the order must match the id-to-slot table
   * above.
   */
  private FragmentCertificateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.RadioButton) bindings[7]
        , (android.widget.RadioButton) bindings[8]
        , (android.widget.RadioGroup) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (com.drake.statelayout.StateLayout) bindings[4]
        , (com.noober.background.view.BLTextView) bindings[11]
        , (android.widget.TextView) bindings[9]
        );
    // Drops the lookup tags on the bound views and attaches this binding to the root so that a
    // later bind finds it.
    this.etInput.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags with 0x4, which alone drives every step of executeBindings, including
        // installing the watcher.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any change or refresh is flagged and not yet applied.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 2, the viewModel variable, is handled. Other ids return false and change nothing.
    if (2 == variableId) {
      setViewModel((AuthorizationViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AuthorizationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Marks the model as replaced, so the next pass reads textField from it and re-registers
      // slot 0.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds the textField registered in executeBindings; changes from other slots are not
    // handled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
    // ObservableField.set reports field id 0, so a new text value sets 0x1; other ids return
    // false.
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
      // Taking and clearing the flags in one locked step means a change flagged mid-pass is kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel.textField.get()
    java.lang.String viewModelTextFieldGet = null;
    // viewModel.textField
    androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
    // localize variables for thread safety
    // viewModel
    AuthorizationViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            viewModelTextField = viewModel.getTextField();
        }
        // Re-points the slot 0 observer at the current textField. If the model was set to null,
        // the observer is removed and the input gets null text.
        updateRegistration(0, viewModelTextField);

        if (viewModelTextField != null) {
            viewModelTextFieldGet = viewModelTextField.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelTextFieldGet);
    }
    // Worked case: setViewModel on a bound layout gives 0x2. Since 0x2 & 0x7 is 2, the text is
    // refreshed, but 0x2 & 0x4 is 0, so the watcher stays as installed.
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
