/*
 * Gives typed access to the activity_ble_log layout. It exposes eleven views: an image button, an
 * image, a relative layout, an editable text field and seven text views. The static inflate and
 * bind factories build a binding from scratch or attach one to an existing view, always resolving
 * against R.layout.activity_ble_log. A BleLogViewModel can be attached as the layout variable.
 * Subclasses implement setViewModel, while getViewModel here reads the stored field.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.BleLogViewModel;

public abstract class ActivityBleLogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBackTwo;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final EditText tvInput;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvPull;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Holds the attached view model. It is null until setViewModel runs, and getViewModel hands back
   * that same reference.
   */
  @Bindable
  protected BleLogViewModel mViewModel;

  /**
   * The view arguments must match the parent's field order, which is alphabetical by field name,
   * not the order of the views in the layout. _localFieldCount sizes the base class's table of
   * observed objects.
   */
  protected ActivityBleLogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBackTwo, ImageView ivLoading, RelativeLayout rlTitle, TextView tvAction,
      EditText tvInput, TextView tvMac, TextView tvOpen, TextView tvPath, TextView tvPull,
      TextView tvTitle, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackTwo = ivBackTwo;
    this.ivLoading = ivLoading;
    this.rlTitle = rlTitle;
    this.tvAction = tvAction;
    this.tvInput = tvInput;
    this.tvMac = tvMac;
    this.tvOpen = tvOpen;
    this.tvPath = tvPath;
    this.tvPull = tvPull;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  public abstract void setViewModel(@Nullable BleLogViewModel viewModel);

  @Nullable
  public BleLogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component, which DataBindingUtil keeps as null unless one was
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated hierarchy is added to root. Otherwise root only lends
    // its layout parameters.
    return ViewDataBinding.<ActivityBleLogBinding>inflateInternal(inflater, R.layout.activity_ble_log, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBleLogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: the overload below passes no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBleLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned binding's root is detached, so the caller is responsible for placing it in a
    // container or setting it as content.
    return ViewDataBinding.<ActivityBleLogBinding>inflateInternal(inflater, R.layout.activity_ble_log, null, false, component);
  }

  public static ActivityBleLogBinding bind(@NonNull View view) {
    // For a view already inflated from activity_ble_log, this recovers or creates its binding
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBleLogBinding bind(@NonNull View view, @Nullable Object component) {
    // The base lookup is keyed by this layout id, and the result is cast to this type.
    return (ActivityBleLogBinding)bind(component, view, R.layout.activity_ble_log);
  }
}
