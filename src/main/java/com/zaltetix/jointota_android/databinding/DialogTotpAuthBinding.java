/*
 * Gives typed access to the views of the TOTP auth dialog layout, so callers need no view lookups.
 * A concrete subclass such as DialogTotpAuthBindingImpl resolves the views into slots and hands
 * them to the protected constructor, which stores each one in a public final field. The static
 * inflate and bind overloads are the entry points. Each ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.dialog_totp_auth, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent() at call time.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.al.open.SplitEditTextView;
import com.google.android.material.tabs.TabLayout;
import com.zaltetix.jointota_android.R;

/**
 * Holds the views of R.layout.dialog_totp_auth: the TOTP and email tabs with their code inputs.
 */
public abstract class DialogTotpAuthBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llTotp;

  @NonNull
  public final SplitEditTextView splitEditEmail;

  @NonNull
  public final SplitEditTextView splitEditTotp;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailRefresh;

  @NonNull
  public final TextView tvUnbind;

  /**
   * _localFieldCount is the number of observed slots the subclass needs; DialogTotpAuthBindingImpl
   * passes 0 because the layout binds no variables.
   */
  protected DialogTotpAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivQrcode, LinearLayout llAuth, LinearLayout llEmail, LinearLayout llTotp,
      SplitEditTextView splitEditEmail, SplitEditTextView splitEditTotp, TabLayout tablayout,
      TextView tvCancel, TextView tvConfirm, TextView tvEmail, TextView tvEmailRefresh,
      TextView tvUnbind) {
    // Java requires the base constructor to run first, so the root and component are recorded
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivQrcode = ivQrcode;
    this.llAuth = llAuth;
    this.llEmail = llEmail;
    this.llTotp = llTotp;
    this.splitEditEmail = splitEditEmail;
    this.splitEditTotp = splitEditTotp;
    this.tablayout = tablayout;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEmail = tvEmail;
    this.tvEmailRefresh = tvEmailRefresh;
    this.tvUnbind = tvUnbind;
  }

  @NonNull
  public static DialogTotpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only supplies layout params and the
    // inflated view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static DialogTotpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns the concrete binding class registered for
    // it, typed as this base class.
    return ViewDataBinding.<DialogTotpAuthBinding>inflateInternal(inflater, R.layout.dialog_totp_auth, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTotpAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the dialog root gets no parent layout params and stays unattached
    // until the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTotpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<DialogTotpAuthBinding>inflateInternal(inflater, R.layout.dialog_totp_auth, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_totp_auth layout.
   */
  @NonNull
  public static DialogTotpAuthBinding bind(@NonNull View view) {
    // Use this for a view that was inflated without data binding; the view gets its binding
    // attached through the layout id below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTotpAuthBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTotpAuthBinding)bind(component, view, R.layout.dialog_totp_auth);
  }
}
