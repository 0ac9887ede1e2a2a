/*
 * Gives typed access to one parameter-input row: the editable field etInterval, the icons ivNet
 * and ivScan, and the InputModel bound to the row. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.layout_item_operate_input. In
 * CommendActivity these rows carry InputModel items; a click on either icon records the row's
 * model, and the result that comes back is written into its input before the row is redrawn
 * through the adapter.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.InputModel;
import com.zaltetix.jointota_android.widget.RvClearTextEditText;

/**
 * Base binding for layout_item_operate_input. It exposes the input field and the two icons and
 * holds the bound InputModel.
 */
public abstract class LayoutItemOperateInputBinding extends ViewDataBinding {
  /**
   * Field for the row's value; CommendActivity changes InputModel.input and notifies the adapter
   * rather than writing this view.
   */
  @NonNull
  public final RvClearTextEditText etInterval;

  /**
   * In CommendActivity its click asks the view model for TOTP data, using the text in the device
   * ID field.
   */
  @NonNull
  public final ImageView ivNet;

  /**
   * In CommendActivity its click starts a camera scan once the CAMERA permission is granted.
   */
  @NonNull
  public final ImageView ivScan;

  /**
   * Set only through the subclass's setItem; null until then.
   */
  @Bindable
  protected InputModel mItem;

  /**
   * The three views arrive already cast from the subclass's mapped bindings array.
   */
  protected LayoutItemOperateInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RvClearTextEditText etInterval, ImageView ivNet, ImageView ivScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInterval = etInterval;
    this.ivNet = ivNet;
    this.ivScan = ivScan;
  }

  public abstract void setItem(@Nullable InputModel item);

  @Nullable
  public InputModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemOperateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static LayoutItemOperateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemOperateInputBinding>inflateInternal(inflater, R.layout.layout_item_operate_input, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemOperateInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemOperateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent: the row comes back unattached, with no parent layout params applied.
    return ViewDataBinding.<LayoutItemOperateInputBinding>inflateInternal(inflater, R.layout.layout_item_operate_input, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_item_operate_input layout.
   */
  @NonNull
  public static LayoutItemOperateInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemOperateInputBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemOperateInputBinding)bind(component, view, R.layout.layout_item_operate_input);
  }
}
