/*
 * Holds typed references to the add-device screen's views: an image back button, title and upload
 * text views, scan and list images, a plain text input, a BLEditText, a RecyclerView, a
 * RelativeLayout and a confirm text view. The static inflate and bind factories route to the data
 * binding library with R.layout.activity_add_device, which builds the concrete subclass and fills
 * the protected constructor. The AuthorizationViewModel in mViewModel is written only by the
 * subclass's setViewModel, and etInput is the one view the subclass binds to it.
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
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel;
import com.noober.background.view.BLEditText;

public abstract class ActivityAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSure;

  @NonNull
  public final BLEditText etCustom;

  /**
   * Its text is kept in sync both ways with the view model's textField by the concrete binding.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final RelativeLayout rvTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  /**
   * Null until setViewModel runs; in the subclass that setter also schedules a rebind so etInput
   * shows the new view model's text.
   */
  @Bindable
  protected AuthorizationViewModel mViewModel;

  /**
   * The subclass passes _localFieldCount 1, reserving one observer slot for textField.
   */
  protected ActivityAddDeviceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSure, BLEditText etCustom, EditText etInput, ImageButton ivBack, ImageView ivList,
      ImageView ivScan, RecyclerView rvList, RelativeLayout rvTop, TextView tvTitle,
      TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSure = btnSure;
    this.etCustom = etCustom;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.ivList = ivList;
    this.ivScan = ivScan;
    this.rvList = rvList;
    this.rvTop = rvTop;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
  }

  public abstract void setViewModel(@Nullable AuthorizationViewModel viewModel);

  @Nullable
  public AuthorizationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_device and binds it; with attachToRoot false the parent only lends
    // layout params.
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Parentless inflation: root is null and attachToRoot false, so no container layout params
    // apply.
    return ViewDataBinding.<ActivityAddDeviceBinding>inflateInternal(inflater, R.layout.activity_add_device, null, false, component);
  }

  @NonNull
  public static ActivityAddDeviceBinding bind(@NonNull View view) {
    // Binds a view tree that was already inflated from activity_add_device instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddDeviceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddDeviceBinding)bind(component, view, R.layout.activity_add_device);
  }
}
