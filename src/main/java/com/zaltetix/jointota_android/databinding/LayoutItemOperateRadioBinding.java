/*
 * Declares the typed binding for the radio-row layout: it exposes the multi-radio group view and
 * the bound RadioModel, and offers static inflate and bind entry points. The plain overloads
 * forward to the deprecated ones with the default binding component. Those in turn call the
 * library's inflateInternal or bind with this layout's resource id. The concrete subclass supplies
 * setItem.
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

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.RadioModel;
import com.zaltetix.jointota_android.widget.MultiRadioGroupEx;

public abstract class LayoutItemOperateRadioBinding extends ViewDataBinding {
  @NonNull
  public final MultiRadioGroupEx rgMulti;

  /**
   * Holds the model passed to setItem; getItem returns it unchanged. It stays null until an item
   * is set.
   */
  @Bindable
  protected RadioModel mItem;

  /**
   * _localFieldCount is the number of observable slots the subclass watches; it is passed straight
   * to the library base.
   */
  protected LayoutItemOperateRadioBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MultiRadioGroupEx rgMulti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rgMulti = rgMulti;
  }

  public abstract void setItem(@Nullable RadioModel item);

  public RadioModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemOperateRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutItemOperateRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row takes the parent's layout params but is not added to the
    // parent.
    return ViewDataBinding.<LayoutItemOperateRadioBinding>inflateInternal(inflater, R.layout.layout_item_operate_radio, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemOperateRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutItemOperateRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<LayoutItemOperateRadioBinding>inflateInternal(inflater, R.layout.layout_item_operate_radio, null, false, component);
  }

  @NonNull
  public static LayoutItemOperateRadioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutItemOperateRadioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_item_operate_radio, whose id is
    // passed for the lookup.
    return (LayoutItemOperateRadioBinding)bind(component, view, R.layout.layout_item_operate_radio);
  }
}
