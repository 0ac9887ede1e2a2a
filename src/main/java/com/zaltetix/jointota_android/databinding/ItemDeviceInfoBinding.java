/*
 * Declares the binding for the item_device_info layout, exposing its CheckBox and its delete
 * ImageView together with the bound DeviceInfo. It also provides static factories that inflate the
 * layout or bind an existing view. Only the subclass implements setItem; the view fields are fixed
 * at construction.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.DeviceInfo;

public abstract class ItemDeviceInfoBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbBox;

  /**
   * Exposed for direct use by callers; the subclass binds no data to this view.
   */
  @NonNull
  public final ImageView ivDelete;

  @Bindable
  protected DeviceInfo mItem;

  protected ItemDeviceInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBox, ImageView ivDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBox = cbBox;
    this.ivDelete = ivDelete;
  }

  public abstract void setItem(@Nullable DeviceInfo item);

  @Nullable
  public DeviceInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component from DataBindingUtil, then delegates to the deprecated
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceInfoBinding>inflateInternal(inflater, R.layout.item_device_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToRoot false, so the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDeviceInfoBinding>inflateInternal(inflater, R.layout.item_device_info, null, false, component);
  }

  @NonNull
  public static ItemDeviceInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDeviceInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_device_info layout; the result is cast to this type.
    return (ItemDeviceInfoBinding)bind(component, view, R.layout.item_device_info);
  }
}
