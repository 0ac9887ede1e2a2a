/*
 * Gives typed access to the offline loading dialog's close icon, its ProgressLoadingView and two
 * text views. No variables are declared, so there is no view model and the binding only keeps view
 * references in final fields. The concrete subclass DialogOfflineLoadingBindingImpl finds the
 * views and passes them into the protected constructor. Each inflate and bind overload reaches a
 * ViewDataBinding helper with R.layout.dialog_offline_loading.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.widget.ProgressLoadingView;

/**
 * Holds the views of R.layout.dialog_offline_loading, the offline unlock progress dialog.
 */
public abstract class DialogOfflineLoadingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressLoadingView plvLoad;

  @NonNull
  public final TextView tvErrorHint;

  @NonNull
  public final TextView tvTip;

  /**
   * Parameters are in alphabetical order, which swaps the two text views against layout order.
   * tvErrorHint comes third, from slot 4, and tvTip comes fourth, from slot 3 in
   * DialogOfflineLoadingBindingImpl. _localFieldCount is 0 there.
   */
  protected DialogOfflineLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ProgressLoadingView plvLoad, TextView tvErrorHint, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.plvLoad = plvLoad;
    this.tvErrorHint = tvErrorHint;
    this.tvTip = tvTip;
  }

  @NonNull
  public static DialogOfflineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil. When attachToRoot is true, the inflated
    // view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static DialogOfflineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOfflineLoadingBinding>inflateInternal(inflater, R.layout.dialog_offline_loading, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOfflineLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root still has to be shown by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOfflineLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOfflineLoadingBinding>inflateInternal(inflater, R.layout.dialog_offline_loading, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_offline_loading layout.
   */
  @NonNull
  public static DialogOfflineLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOfflineLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding bound for this layout id to this type.
    return (DialogOfflineLoadingBinding)bind(component, view, R.layout.dialog_offline_loading);
  }
}
