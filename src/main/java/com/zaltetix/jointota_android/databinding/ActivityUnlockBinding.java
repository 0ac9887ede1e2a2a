/*
 * Gives typed access to the views of the activity_unlock layout and holds an UnlockViewModel. The
 * layout includes a Headbar, an UnlockSegmentView and a TabLayoutViewpager alongside plain Android
 * views. Each inflate overload and each bind overload passes the activity_unlock id to
 * ViewDataBinding, which builds the concrete binding. That binding's constructor fills the final
 * view fields once. The abstract setViewModel lets the subclass store the view model, and
 * getViewModel returns whatever was stored.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.widget.Headbar;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.UnlockViewModel;
import com.zaltetix.jointota_android.widget.TabLayoutViewpager;
import com.zaltetix.jointota_android.widget.UnlockSegmentView;

public abstract class ActivityUnlockBinding extends ViewDataBinding {
  @NonNull
  public final Headbar headbar;

  @NonNull
  public final ImageView ivBackOne;

  @NonNull
  public final RelativeLayout rlNetwork;

  @NonNull
  public final UnlockSegmentView segmentView;

  @NonNull
  public final TabLayoutViewpager tabVp;

  @NonNull
  public final TextView tvProfile;

  @NonNull
  public final TextView tvTitleOne;

  /**
   * Null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected UnlockViewModel mViewModel;

  /**
   * The seven view arguments map positionally onto the fields. Two TextView arguments, tvProfile
   * and tvTitleOne, could be swapped without any compile error.
   */
  protected ActivityUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Headbar headbar, ImageView ivBackOne, RelativeLayout rlNetwork,
      UnlockSegmentView segmentView, TabLayoutViewpager tabVp, TextView tvProfile,
      TextView tvTitleOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headbar = headbar;
    this.ivBackOne = ivBackOne;
    this.rlNetwork = rlNetwork;
    this.segmentView = segmentView;
    this.tabVp = tabVp;
    this.tvProfile = tvProfile;
    this.tvTitleOne = tvTitleOne;
  }

  public abstract void setViewModel(@Nullable UnlockViewModel viewModel);

  @Nullable
  public UnlockViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component and delegates, so every inflating overload ends at
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated layout to root; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ActivityUnlockBinding>inflateInternal(inflater, R.layout.activity_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<ActivityUnlockBinding>inflateInternal(inflater, R.layout.activity_unlock, null, false, component);
  }

  public static ActivityUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when the view was inflated from activity_unlock.
    return (ActivityUnlockBinding)bind(component, view, R.layout.activity_unlock);
  }
}
