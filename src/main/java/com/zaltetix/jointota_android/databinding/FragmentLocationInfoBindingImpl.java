/*
 * Keeps the text of the location screen's input box in step with the view model's textField in
 * both directions. In the model-to-view direction, setViewModel, invalidateAll and a change
 * notification from the observed textField each set a bit in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, re-reads textField and pushes
 * its value into etInput. In the view-to-model direction, an InverseBindingListener is installed
 * as a text watcher on etInput during the invalidateAll pass, which the constructor triggers; it
 * copies each edit back into textField.
 */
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

public class FragmentLocationInfoBindingImpl extends FragmentLocationInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to their slots in the bindings array. Slots 0 and 1, the root layout and
    // etInput, are not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_scan, 2);
    sViewsWithIds.put(R.id.iv_list, 3);
    sViewsWithIds.put(R.id.rv_list, 4);
    sViewsWithIds.put(R.id.tv_send, 5);
    sViewsWithIds.put(R.id.tv_check, 6);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
    // Reads mViewModel when the edit arrives. If no model is set, or its textField is null, the
    // edit is stored nowhere.
    @Override
    public void onChange() {
      // writes the edited text back into viewModel.textField
      String etInputText = TextViewBindingAdapter.getTextString(etInput);
      AuthorizationViewModel viewModel = mViewModel;
      if (viewModel != null) {
        ObservableField<String> viewModelTextField = viewModel.getTextField();
        if (viewModelTextField != null) {
          viewModelTextField.set(etInputText);
        }
      }
    }
  };

  public FragmentLocationInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 7 slots, numbered 0 to 6 as used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private FragmentLocationInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count because only textField is registered. The slot numbers
    // decide which view lands in which field; for example, slot 3 becomes ivList and slot 2
    // becomes ivScan.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.noober.background.view.BLTextView) bindings[6]
        , (com.noober.background.view.BLTextView) bindings[5]
        );
    // Clears the tags on etInput and the root layout once the slots are filled. setRootTag then
    // records this binding on the root view.
    this.etInput.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs. Bit 0x4 alone falls within both masks in executeBindings (0x7
        // for setText and 0x4 for the watcher), so one full pass follows.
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
    // variable id of viewModel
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
      // Bit 0x2 falls within mask 0x7, so the next pass re-reads and re-registers textField from
      // the new model. It does not reinstall the text watcher, which needs 0x4.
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
    // fieldId 0 means the whole value changed. Setting 0x1 and returning true lets the base class
    // request a rebind; any other fieldId is ignored.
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
    // Copies and clears the flags under the lock, so a change arriving during this pass sets fresh
    // bits and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String ViewModelTextFieldGet = null;
    com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel viewModel = mViewModel;
    androidx.databinding.ObservableField<java.lang.String> ViewModelTextField = null;

    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.textField
                    ViewModelTextField = viewModel.getTextField();
                }
                // Called even when the model or field is null, so a listener left on an earlier
                // textField is removed.
                updateRegistration(0, ViewModelTextField);


                if (ViewModelTextField != null) {
                    // read ViewModel.textField.get()
                    ViewModelTextFieldGet = ViewModelTextField.get();
                }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

        // With no model or no textField, null is passed as the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, ViewModelTextFieldGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Runs only when the invalidateAll bit is set, which installs the watcher once. The three
        // null callbacks leave the inverse listener as the only one.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.textField
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
