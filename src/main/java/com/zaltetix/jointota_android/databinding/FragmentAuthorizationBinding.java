/*
 * Gives the authorization fragment typed access to its input box, scan and list icons, card, tip,
 * send button and list, plus a bindable AuthorizationViewModel. The protected constructor stores
 * the views that a subclass resolves. setViewModel is abstract so FragmentAuthorizationBindingImpl
 * can store the model in mViewModel, mark it dirty and schedule a rebind that pushes textField
 * into etInput. The static inflate and bind overloads each end in ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_authorization, and those without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel;

/**
 * Typed holder for the views with ids in R.layout.fragment_authorization, plus the
 * AuthorizationViewModel whose textField is shown in etInput.
 */
public abstract class FragmentAuthorizationBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CardView cvCustom;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTip;

  @Bindable
  protected AuthorizationViewModel mViewModel;

  /**
   * FragmentAuthorizationBindingImpl passes 1 here: a single observed slot, for
   * viewModel.textField.
   */
  protected FragmentAuthorizationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSend, CardView cvCustom, EditText etInput, ImageView ivList, ImageView ivScan,
      RecyclerView rvList, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.cvCustom = cvCustom;
    this.etInput = etInput;
    this.ivList = ivList;
    this.ivScan = ivScan;
    this.rvList = rvList;
    this.tvTip = tvTip;
  }

  /**
   * Until a model with a non-null textField is set, etInput is given null text and the inverse
   * listener drops anything the user types.
   */
  public abstract void setViewModel(@Nullable AuthorizationViewModel viewModel);

  @Nullable
  public AuthorizationViewModel getViewModel() {
    // Returns null before any setViewModel call.
    return mViewModel;
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_authorization, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentAuthorizationBinding>inflateInternal(inflater, R.layout.fragment_authorization, null, false, component);
  }

  /**
   * view must be the root of an inflated fragment_authorization layout.
   */
  @NonNull
  public static FragmentAuthorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuthorizationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be an inflated fragment_authorization root; the binding is attached
    // through that layout id.
    return (FragmentAuthorizationBinding)bind(component, view, R.layout.fragment_authorization);
  }
}
