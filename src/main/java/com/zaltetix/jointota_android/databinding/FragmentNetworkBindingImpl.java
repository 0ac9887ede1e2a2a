/*
 * Binds the network screen to its NetworkViewModel through three observed fields. textField is
 * kept in step with etInput in both directions, enableInputField decides whether etInput is
 * enabled, and enableField decides btnSave's visibility and the enabled state of the seven
 * SearchEditText inputs. setViewModel, invalidateAll and change notifications from each field set
 * separate bits in mDirtyFlags and request a rebind. executeBindings then takes the bits under the
 * lock, re-reads only the fields whose masks match and applies only the matching view updates. The
 * invalidateAll pass started by the constructor also installs the watcher that copies edits from
 * etInput back into textField.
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
import com.zaltetix.jointota_android.ui.viewmodel.NetworkViewModel;

public class FragmentNetworkBindingImpl extends FragmentNetworkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Lists the views in slots 10 to 22. Slots 0 to 9 hold the root, etInput, the seven
    // SearchEditText inputs and btnSave, and are not listed here.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_scan, 10);
    sViewsWithIds.put(R.id.iv_list, 11);
    sViewsWithIds.put(R.id.btn_query, 12);
    sViewsWithIds.put(R.id.ll_loading, 13);
    sViewsWithIds.put(R.id.plv_load, 14);
    sViewsWithIds.put(R.id.tv_tip, 15);
    sViewsWithIds.put(R.id.cv_result, 16);
    sViewsWithIds.put(R.id.rg_choose, 17);
    sViewsWithIds.put(R.id.rb_one, 18);
    sViewsWithIds.put(R.id.rb_two, 19);
    sViewsWithIds.put(R.id.rl_second, 20);
    sViewsWithIds.put(R.id.rl_second_ip, 21);
    sViewsWithIds.put(R.id.tv_show, 22);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // Inverse Binding Event Handlers
  private InverseBindingListener etInputandroidTextAttrChanged = new InverseBindingListener() {
    // Reads mViewModel when each edit arrives. With no model or no textField, the edit is stored
    // nowhere.
    @Override
    public void onChange() {
      // writes the edited text back into viewModel.textField
      String etInputText = TextViewBindingAdapter.getTextString(etInput);
      NetworkViewModel viewModel = mViewModel;
      if (viewModel != null) {
        ObservableField<String> viewModelTextField = viewModel.getTextField();
        if (viewModelTextField != null) {
          viewModelTextField.set(etInputText);
        }
      }
    }
  };

  public FragmentNetworkBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 23 slots, numbered 0 to 22.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private FragmentNetworkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 3 matches the registration slots: 0 for enableInputField, 1 for
    // textField and 2 for enableField. The slot numbers set the mapping; for example, bindings[9]
    // becomes btnSave and bindings[12] becomes btnQuery.
    super(bindingComponent, root, 3
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (androidx.cardview.widget.CardView) bindings[16]
        , (android.widget.EditText) bindings[1]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.LinearLayout) bindings[13]
        , (com.zaltetix.jointota_android.widget.ProgressLoadingView) bindings[14]
        , (android.widget.RadioButton) bindings[18]
        , (android.widget.RadioButton) bindings[19]
        , (android.widget.RadioGroup) bindings[17]
        , (android.widget.RelativeLayout) bindings[20]
        , (android.widget.RelativeLayout) bindings[21]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[6]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[2]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[4]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[7]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[8]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[3]
        , (com.jalnolio.library_common.utils.SearchEditText) bindings[5]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[15]
        );
    // Tags are cleared on the views held in slots 0 to 9, and setRootTag then records this binding
    // on the root view.
    this.btnSave.setTag(null);
    this.etInput.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvApn.setTag(null);
    this.tvIpMain.setTag(null);
    this.tvIpSub.setTag(null);
    this.tvName.setTag(null);
    this.tvPassword.setTag(null);
    this.tvPortMain.setTag(null);
    this.tvPortSub.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 alone falls within every mask in executeBindings (0x19, 0x1a, 0x1c and 0x10). A
        // full pass therefore reads all three fields and installs the text watcher.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable id of viewModel
    if (2 == variableId) {
      setViewModel((NetworkViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable NetworkViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is in masks 0x19, 0x1a and 0x1c, so the next pass re-reads all three fields from
      // the new model. The watcher, which needs 0x10, is left as it is.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each registration slot sets its own bit: slot 0 sets 0x1, slot 1 sets 0x2 and slot 2 sets
    // 0x4. An unknown slot returns false and causes no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelEnableInputField((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeViewModelTextField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelEnableField((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelEnableInputField(androidx.databinding.ObservableBoolean ViewModelEnableInputField, int fieldId) {
    // Only fieldId 0, a change of the whole value, sets the bit. Returning true then lets the base
    // class request a rebind; the two handlers below follow the same rule.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelTextField(androidx.databinding.ObservableField<java.lang.String> ViewModelTextField, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelEnableField(androidx.databinding.ObservableBoolean ViewModelEnableField, int fieldId) {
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
    // Copies and clears the flags under the lock, so a change arriving mid-pass sets fresh bits
    // and gets its own pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String ViewModelTextFieldGet = null;
    boolean viewModelEnableFieldGet = false;
    com.zaltetix.jointota_android.ui.viewmodel.NetworkViewModel viewModel = mViewModel;
    boolean viewModelEnableInputFieldGet = false;
    int btnSaveVisibility = 0;
    androidx.databinding.ObservableBoolean ViewModelEnableInputField = null;
    androidx.databinding.ObservableField<java.lang.String> ViewModelTextField = null;
    androidx.databinding.ObservableBoolean ViewModelEnableField = null;

    // Example: a change to textField alone gives 0x2, which matches only mask 0x1a. Only textField
    // is re-read and only etInput's text is set, while btnSave, the inputs and etInput's enabled
    // state stay as they are.
    if ((dirtyFlags & 0x1fL) != 0) {


        if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read ViewModel.enableInputField
                    ViewModelEnableInputField = viewModel.getEnableInputField();
                }
                // Registering null when the model or field is missing removes the listener from
                // any earlier field. The same holds for slots 1 and 2 below.
                updateRegistration(0, ViewModelEnableInputField);


                if (ViewModelEnableInputField != null) {
                    // read ViewModel.enableInputField.get()
                    viewModelEnableInputFieldGet = ViewModelEnableInputField.get();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.textField
                    ViewModelTextField = viewModel.getTextField();
                }
                updateRegistration(1, ViewModelTextField);


                if (ViewModelTextField != null) {
                    // read ViewModel.textField.get()
                    ViewModelTextFieldGet = ViewModelTextField.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read ViewModel.enableField
                    ViewModelEnableField = viewModel.getEnableField();
                }
                updateRegistration(2, ViewModelEnableField);


                // With no model or no enableField, the value stays false, so btnSave is hidden and
                // the inputs are disabled.
                if (ViewModelEnableField != null) {
                    // read ViewModel.enableField.get()
                    viewModelEnableFieldGet = ViewModelEnableField.get();
                }
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelEnableFieldGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.enableField.get() ? View.VISIBLE : View.GONE
                btnSaveVisibility = viewModelEnableFieldGet ? View.VISIBLE : View.GONE;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x1cL) != 0) {

        // When enableField is true, btnSave is VISIBLE and each input is enabled. When it is
        // false, btnSave is GONE and the inputs are disabled. Each input also gets the same flag
        // through ViewAdapter.setDelShow.
        this.btnSave.setVisibility(btnSaveVisibility);
        com.jalnolio.library_common.binding.viewadapter.edittext.ViewAdapter.setDelShow(this.tvApn, viewModelEnableFieldGet);
        this.tvApn.setEnabled(viewModelEnableFieldGet);
        com.jalnolio.library_common.binding.viewadapter.edittext.ViewAdapter.setDelShow(this.tvIpMain, viewModelEnableFieldGet);
        this.tvIpMain.setEnabled(viewModelEnableFieldGet);
        com.jalnolio.library_common.binding.viewadapter.edittext.ViewAdapter.setDelShow(this.tvIpSub, viewModelEnableFieldGet);
        this.tvIpSub.setEnabled(viewModelEnableFieldGet);
        com.jalnolio.library_common.binding.viewadapter.edittext.ViewAdapter.setDelShow(this.tvName, viewModelEnableFieldGet);
        this.tvName.setEnabled(viewModelEnableFieldGet);
        com.jalnolio.library_common.binding.viewadapter.edittext.ViewAdapter.setDelShow(this.tvPassword, viewModelEnableFieldGet);
        this.tvPassword.setEnabled(viewModelEnableFieldGet);
        com.jalnolio.library_common.binding.viewadapter.edittext.ViewAdapter.setDelShow(this.tvPortMain, viewModelEnableFieldGet);
        this.tvPortMain.setEnabled(viewModelEnableFieldGet);
        com.jalnolio.library_common.binding.viewadapter.edittext.ViewAdapter.setDelShow(this.tvPortSub, viewModelEnableFieldGet);
        this.tvPortSub.setEnabled(viewModelEnableFieldGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // Runs for a textField change, a new model or invalidateAll. With no model or no field,
        // null is passed as the text.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etInput, ViewModelTextFieldGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        // Defaults to false, so etInput is disabled when there is no model or no enableInputField.
        this.etInput.setEnabled(viewModelEnableInputFieldGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {

        // Runs only on the invalidateAll bit, which installs the watcher once. The three null
        // callbacks leave the inverse listener as the only one.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, etInputandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.enableInputField
      flag 1 (0x2L): viewModel.textField
      flag 2 (0x4L): viewModel.enableField
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): invalidateAll
      flag 5 (0x20L): viewModel.enableField.get() is false
      flag 6 (0x40L): viewModel.enableField.get() is true
    flag mapping end*/
}
