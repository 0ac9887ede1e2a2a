/*
 * Fills in the activity_unlock binding by collecting the views into a slot array and passing them
 * to the superclass in field order. Unlike the other two layouts in this set, the root here is a
 * ConstraintLayout. One dirty-flag word marks a pending rebind; invalidateAll sets it and
 * executeBindings clears it, and no expression is evaluated in between.
 */
package com.zaltetix.jointota_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;

public class ActivityUnlockBindingImpl extends ActivityUnlockBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers start at 1 because mapBindings keeps slot 0 for the root view.
    sViewsWithIds.put(R.id.rl_network, 1);
    sViewsWithIds.put(R.id.iv_back_one, 2);
    sViewsWithIds.put(R.id.tv_title_one, 3);
    sViewsWithIds.put(R.id.tv_profile, 4);
    sViewsWithIds.put(R.id.segment_view, 5);
    sViewsWithIds.put(R.id.tab_vp, 6);
    sViewsWithIds.put(R.id.headbar, 7);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityUnlockBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 8 slots: the root plus the seven ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ActivityUnlockBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Headbar comes first as an argument but from slot 7, matching where R.id.headbar was put;
    // slot and argument order differ on purpose.
    super(bindingComponent, root, 0
        , (com.jalnolio.library_common.widget.Headbar) bindings[7]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        , (com.zaltetix.jointota_android.widget.UnlockSegmentView) bindings[5]
        , (com.zaltetix.jointota_android.widget.TabLayoutViewpager) bindings[6]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    // Requires a ConstraintLayout root; a LinearLayout or any other root type throws
    // ClassCastException here.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is non-zero, so after this call hasPendingBindings reports true until
        // executeBindings resets the flags.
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
    // Only id 2 is routed to setViewModel. Any other id yields false, and a non-UnlockViewModel
    // value throws ClassCastException.
    if (2 == variableId) {
      setViewModel((com.zaltetix.jointota_android.ui.viewmodel.UnlockViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.zaltetix.jointota_android.ui.viewmodel.UnlockViewModel ViewModel) {
    // Stores the reference without flagging a change or scheduling a rebind.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Nothing is bound, so a rebind only resets the flags to 0.
        mDirtyFlags = 0;
    }
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
