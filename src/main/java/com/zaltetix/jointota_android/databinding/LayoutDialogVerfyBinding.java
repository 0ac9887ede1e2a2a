/*
 * Exposes the views of the layout_dialog_verfy dialog as final fields, including a checkbox, an
 * EditText and two image views, and binds no variables. Callers inflate the layout or wrap an
 * existing view through the static factories. The factories without a component argument use the
 * default binding component. Reading the input and handling clicks is left to the code that holds
 * the binding.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;

public abstract class LayoutDialogVerfyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final CheckBox cbSwitch;

  @NonNull
  public final EditText etSignature;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Typed as LinearLayout; casting it to any other layout class fails at runtime.
   */
  @NonNull
  public final LinearLayout rlCheck;

  @NonNull
  public final TextView tvTip;

  /**
   * Stores each view once. The fields are final and marked non-null, so every one of these views
   * is expected to be present in the layout.
   */
  protected LayoutDialogVerfyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSure, CheckBox cbSwitch, EditText etSignature, ImageView ivClose,
      ImageView ivLogo, LinearLayout rlCheck, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.cbSwitch = cbSwitch;
    this.etSignature = etSignature;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.rlCheck = rlCheck;
    this.tvTip = tvTip;
  }

  @NonNull
  public static LayoutDialogVerfyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogVerfyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and attachToRoot decides whether the inflated view is added
    // to it.
    return ViewDataBinding.<LayoutDialogVerfyBinding>inflateInternal(inflater, R.layout.layout_dialog_verfy, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogVerfyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogVerfyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller is responsible for placing the returned root.
    return ViewDataBinding.<LayoutDialogVerfyBinding>inflateInternal(inflater, R.layout.layout_dialog_verfy, null, false, component);
  }

  @NonNull
  public static LayoutDialogVerfyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogVerfyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result to this type; the view has to come from layout_dialog_verfy.
    return (LayoutDialogVerfyBinding)bind(component, view, R.layout.layout_dialog_verfy);
  }
}
