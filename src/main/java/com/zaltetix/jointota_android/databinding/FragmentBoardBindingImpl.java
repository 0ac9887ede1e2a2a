/*
 * Keeps the board layout's search input in two-way sync with the view model's textField. Bits in
 * mDirtyFlags record what changed: 0x2 for a new view model from setViewModel, 0x1 for a new text
 * value seen by the observer in onFieldChange, and 0x4 for a full refresh from invalidateAll. Each
 * of these requests a rebind, and executeBindings later takes and clears the bits, subscribes to
 * the current textField and pushes its text into the input. On a full refresh it also installs the
 * watcher that carries the user's edits back into textField.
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

public class FragmentBoardBindingImpl extends FragmentBoardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // rv_list takes slot 2. Slot 0 is the root and slot 1 is the bound input, which has no entry
    // here and is located by its layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_list, 2);
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
  // variables
  private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
    // Fires on each text change once the watcher is installed and copies the text into textField.
    // The edit is dropped if the view model or textField is null. The set notifies the observer,
    // which sets 0x1 and later writes the same text back through the adapter's setText.
    @Override
    public void onChange() {
      // Inverse of viewModel.textField.get()
      //         is viewModel.textField.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
      // localize variables for thread safety
      // viewModel.textField
      androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel
      AuthorizationViewModel viewModel = mViewModel;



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
   * All bits are set until the constructor's invalidateAll narrows the value to 0x4, so no early
   * check sees a clean state.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root, the input and the list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    // Clears the lookup tags on the bound views, then tags the root with this binding so that bind
    // can return it later.
    this.etInput.setTag(null);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs, because 0x4 alone passes both the 0x7 checks and the
        // watcher check in executeBindings.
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
    // Id 2 is the viewModel variable; any other id is ignored and reported as not set.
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
      // With 0x2 set, the next pass rereads textField from the new model and moves the observer to
      // it.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
    // Field id 0 is the whole-value change that ObservableField.set reports; any other id changes
    // no flags and returns false.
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
      // The flags are copied and cleared under the lock, so a change flagged during this pass
      // starts a new pass instead of being lost.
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
        // Moves the slot 0 observer to the current textField. With a null view model this removes
        // the observer, and the input is given null text.
        updateRegistration(0, viewModelTextField);

        if (viewModelTextField != null) {
            viewModelTextFieldGet = viewModelTextField.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelTextFieldGet);
    }
    // Only a full refresh installs the watcher. For example, typing sets 0x1, and 0x1 & 0x4 is 0,
    // so the listener is not added again on each edit.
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
