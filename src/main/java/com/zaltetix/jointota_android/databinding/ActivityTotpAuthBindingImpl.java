/*
 * Fills in the activity_totp_auth binding by collecting the layout's views into a slot array and
 * passing the slots to the superclass constructor in field order. One dirty-flag word tracks
 * whether a rebind is pending: invalidateAll sets it and requests a rebind, and executeBindings
 * clears it. No expressions are bound and no observable fields are watched, so the view model is
 * only stored.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;

public class ActivityTotpAuthBindingImpl extends ActivityTotpAuthBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Each value is the array slot that mapBindings fills with the view of that id. Slot 0 belongs
    // to the root, so the ten ids take slots 1 to 10.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv_top, 1);
    sViewsWithIds.put(R.id.iv_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.tv_upload, 4);
    sViewsWithIds.put(R.id.ll_auth, 5);
    sViewsWithIds.put(R.id.iv_qrcode, 6);
    sViewsWithIds.put(R.id.ll_totp, 7);
    sViewsWithIds.put(R.id.splitEdit_totp, 8);
    sViewsWithIds.put(R.id.tv_unbind, 9);
    sViewsWithIds.put(R.id.tv_confirm, 10);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ActivityTotpAuthBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the slot count: the root in slot 0 plus the ten ids in sViewsWithIds. Adding an id
    // means raising this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivityTotpAuthBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 is the local field count, which matches onFieldChange watching nothing. Slot numbers
    // must agree with sViewsWithIds; for example R.id.iv_back was put at 2, so bindings[2] becomes
    // ivBack.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[2]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.al.open.SplitEditTextView) bindings[8]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[4]
        );
    // Requires the layout's root to be a LinearLayout; any other root type throws
    // ClassCastException here.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any earlier value, including the all-ones start value, with 0x2. Because 0x2
        // is non-zero, hasPendingBindings reports true until executeBindings runs.
        mDirtyFlags = 0x2L;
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
    // Only variable id 2 is accepted, and it is routed to setViewModel. Any other id returns false
    // so the caller knows it was not handled. A value of another type throws ClassCastException.
    if (2 == variableId) {
      setViewModel((com.zaltetix.jointota_android.ui.viewmodel.UserCenterViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.zaltetix.jointota_android.ui.viewmodel.UserCenterViewModel ViewModel) {
    // Stores the reference only: no dirty bit is set and no rebind is requested.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // With nothing to bind, a rebind only resets the flags to 0, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
