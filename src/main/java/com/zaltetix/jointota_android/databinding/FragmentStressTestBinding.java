/*
 * Exposes the views of R.layout.fragment_stress_test (two SearchEditText fields, a TextView and
 * two ImageViews) plus a bindable SingleUnlockViewModel, and offers static inflate and bind entry
 * points. The entry points all go through ViewDataBinding with this layout id. The subclass for
 * that layout supplies the views and implements setViewModel.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.utils.SearchEditText;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel;

public abstract class FragmentStressTestBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTest;

  @NonNull
  public final SearchEditText etPassword;

  @NonNull
  public final SearchEditText etUnlock;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  /**
   * Assigned by the subclass's setViewModel; getViewModel returns it, and it is null before any
   * assignment.
   */
  @Bindable
  protected SingleUnlockViewModel mViewModel;

  /**
   * Stores the views handed over by the subclass; _localFieldCount is the number of observable
   * slots it registers.
   */
  protected FragmentStressTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnTest, SearchEditText etPassword, SearchEditText etUnlock, ImageView ivList,
      ImageView ivScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTest = btnTest;
    this.etPassword = etPassword;
    this.etUnlock = etUnlock;
    this.ivList = ivList;
    this.ivScan = ivScan;
  }

  public abstract void setViewModel(@Nullable SingleUnlockViewModel viewModel);

  @Nullable
  public SingleUnlockViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStressTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component; attachToRoot false means root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStressTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStressTestBinding>inflateInternal(inflater, R.layout.fragment_stress_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStressTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStressTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<FragmentStressTestBinding>inflateInternal(inflater, R.layout.fragment_stress_test, null, false, component);
  }

  public static FragmentStressTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStressTestBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for views inflated from fragment_stress_test, since the result is cast to this
    // type.
    return (FragmentStressTestBinding)bind(component, view, R.layout.fragment_stress_test);
  }
}
