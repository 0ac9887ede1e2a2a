/*
 * Collects the thirteen views with ids on the login screen into public final fields and offers
 * inflate and bind factories for R.layout.activity_login. Each factory passes the layout id to
 * ViewDataBinding, and those without a component pass DataBindingUtil's default. setViewModel is
 * abstract here and is left to the subclass. getViewModel returns whatever the subclass last
 * stored in mViewModel.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.LoginViewModel;

/**
 * Holds the views with ids from R.layout.activity_login and a LoginViewModel. cbPassword and
 * cbPrivacy are CheckBoxes; btnLogin and the links are TextViews.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbPassword;

  @NonNull
  public final CheckBox cbPrivacy;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivEye;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTitleGradient;

  @NonNull
  public final TextView tvVersion;

  @Bindable
  protected LoginViewModel mViewModel;

  /**
   * All thirteen views arrive already found by the subclass, in alphabetical order of field name,
   * and are stored unchanged. _localFieldCount tells ViewDataBinding how many observables the
   * subclass watches.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnLogin, CheckBox cbPassword, CheckBox cbPrivacy, EditText etAccount,
      EditText etPassword, ImageView ivEye, LinearLayout llTitle, TextView tvAgreement,
      TextView tvApply, TextView tvForget, TextView tvPrivacy, TextView tvTitleGradient,
      TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.cbPassword = cbPassword;
    this.cbPrivacy = cbPrivacy;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivEye = ivEye;
    this.llTitle = llTitle;
    this.tvAgreement = tvAgreement;
    this.tvApply = tvApply;
    this.tvForget = tvForget;
    this.tvPrivacy = tvPrivacy;
    this.tvTitleGradient = tvTitleGradient;
    this.tvVersion = tvVersion;
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns mViewModel as the subclass last stored it, and null before any model has been
    // stored.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is not null it supplies layout parameters for the inflated root, even if
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_login layout.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    // Same as the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
