/*
 * Declares the Headbar and RecyclerView that data binding takes from
 * R.layout.activity_contract_tra, plus an AccountApplyViewModel variable. The inflate and bind
 * overloads without a component pass DataBindingUtil's default one. The deprecated ones give the
 * layout id to ViewDataBinding, which builds the concrete subclass. That subclass stores the view
 * model through setViewModel, and getViewModel reads it back.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolio.library_common.widget.Headbar;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AccountApplyViewModel;

/**
 * Holds the title bar and the card list of R.layout.activity_contract_tra, plus an
 * AccountApplyViewModel.
 */
public abstract class ActivityContractTraBinding extends ViewDataBinding {
  @NonNull
  public final Headbar headbar;

  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected AccountApplyViewModel mViewModel;

  /**
   * The views arrive already cast by the subclass, headbar first and then rvList.
   */
  protected ActivityContractTraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Headbar headbar, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headbar = headbar;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable AccountApplyViewModel viewModel);

  @Nullable
  public AccountApplyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityContractTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: when true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityContractTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContractTraBinding>inflateInternal(inflater, R.layout.activity_contract_tra, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContractTraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContractTraBinding>inflateInternal(inflater, R.layout.activity_contract_tra, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_contract_tra layout.
   */
  @NonNull
  public static ActivityContractTraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractTraBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from this layout.
    return (ActivityContractTraBinding)bind(component, view, R.layout.activity_contract_tra);
  }
}
