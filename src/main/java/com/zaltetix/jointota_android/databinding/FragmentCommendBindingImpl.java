/*
 * Keeps the commend layout's etInput and the view model's textField in two-way sync. setViewModel
 * sets 0x2, a textField change seen by the slot 0 observer sets 0x1, and invalidateAll sets 0x4;
 * each requests a rebind. executeBindings applies the snapshot of these bits: any of them
 * re-subscribes to the current textField and writes its text into etInput, and 0x4 also installs
 * the watcher. When the user types, the watcher's inverse listener copies the text into textField,
 * and that change comes back through the observer. Unlike the other layouts, the root here is the
 * public scrollView field, not a private one.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.CommendViewModel;

public class FragmentCommendBindingImpl extends FragmentCommendBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // View ids map to slots 2 to 14. Slot 0 is the root scroll view and slot 1 is etInput, which
    // has no entry and is found by its layout tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_scan, 2);
    sViewsWithIds.put(R.id.iv_list, 3);
    sViewsWithIds.put(R.id.ll_command_title, 4);
    sViewsWithIds.put(R.id.cv_search, 5);
    sViewsWithIds.put(R.id.et_search, 6);
    sViewsWithIds.put(R.id.rv_list, 7);
    sViewsWithIds.put(R.id.cv_custom, 8);
    sViewsWithIds.put(R.id.btn_copy, 9);
    sViewsWithIds.put(R.id.et_commend, 10);
    sViewsWithIds.put(R.id.btn_send, 11);
    sViewsWithIds.put(R.id.ll_upgrade, 12);
    sViewsWithIds.put(R.id.et_search_old, 13);
    sViewsWithIds.put(R.id.rv_list_old, 14);
  }
  // variables
  private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
    // Runs on each text change after the watcher is installed. It copies etInput's text into
    // textField and drops the edit if the view model or textField is null. The set fires the slot
    // 0 observer, so flag 0x1 follows and the next pass sets the input to the same text.
    @Override
    public void onChange() {
      // Inverse of viewModel.textField.get()
      //         is viewModel.textField.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etInput);
      // localize variables for thread safety
      // viewModel
      CommendViewModel viewModel = mViewModel;
      // viewModel != null
      boolean viewModelJavaLangObjectNull = false;
      // viewModel.textField
      androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;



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
   * All bits are set at creation; the constructor's invalidateAll reduces this to 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentCommendBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Fifteen slots: the root plus fourteen views, matching the slot numbers used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private FragmentCommendBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts read slots by number, so reordering views in the table above would hand the wrong
    // view to each field.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (androidx.cardview.widget.CardView) bindings[8]
        , (androidx.cardview.widget.CardView) bindings[5]
        , (com.zaltetix.jointota_android.widget.ClearTextEditText) bindings[10]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[1]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[6]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[13]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[12]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.core.widget.NestedScrollView) bindings[0]
        );
    // Only the root and etInput carry layout tags to clear. After that, the root is tagged with
    // this binding so that bind can retrieve it.
    this.etInput.setTag(null);
    this.scrollView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is a plain assignment because 0x4 by itself triggers the text refresh and the
        // watcher installation.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any nonzero bit means a change is waiting for executeBindings.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 2 is viewModel, and the value must be a CommendViewModel or null. Other ids give
    // false.
    if (2 == variableId) {
      setViewModel((CommendViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CommendViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Records that the model was replaced, so the next pass reads its textField and moves the
      // observer.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observable slot, holding the textField registered during binding.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
    // Only field id 0, the whole-value change from ObservableField.set, sets 0x1 and returns true.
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
      // The copy and reset happen under one lock so that a flag raised during the pass is not lost
      // but starts another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel.textField.get()
    java.lang.String viewModelTextFieldGet = null;
    // viewModel.textField
    androidx.databinding.ObservableField<java.lang.String> viewModelTextField = null;
    // localize variables for thread safety
    // viewModel
    CommendViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {
        if (viewModel != null) {
            viewModelTextField = viewModel.getTextField();
        }
        // Registers the current textField in slot 0 and unhooks any earlier one. A null model
        // leaves no observer and gives etInput null text.
        updateRegistration(0, viewModelTextField);

        if (viewModelTextField != null) {
            viewModelTextFieldGet = viewModelTextField.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, viewModelTextFieldGet);
    }
    // Example: after a new value arrives, flags are 0x1, so 0x1 & 0x7 refreshes the text, while
    // 0x1 & 0x4 is 0 and the watcher is not reinstalled.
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
