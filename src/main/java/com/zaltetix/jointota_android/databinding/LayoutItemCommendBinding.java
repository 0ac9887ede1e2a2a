/*
 * Wraps a command list row in a binding that exposes llContent, its only view, and a bindable
 * CommendModel item. A concrete subclass supplies llContent through the protected constructor and
 * implements setItem; getItem returns the stored mItem, which is null until an item is set. The
 * static inflate and bind overloads each end in ViewDataBinding.inflateInternal or bind with
 * R.layout.layout_item_commend. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.CommendModel;

/**
 * Base binding for layout_item_commend. The root row is llContent; the command name is bound from
 * the CommendModel item.
 */
public abstract class LayoutItemCommendBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @Bindable
  protected CommendModel mItem;

  protected LayoutItemCommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
  }

  /**
   * This is implemented by the concrete binding for this layout, which decides how mItem is stored
   * and when the row is rebound.
   */
  public abstract void setItem(@Nullable CommendModel item);

  @Nullable
  public CommendModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For list rows, pass the parent with attachToRoot false; the parent then only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static LayoutItemCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemCommendBinding>inflateInternal(inflater, R.layout.layout_item_commend, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemCommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument inflate with a null root and attachToRoot false.
    return ViewDataBinding.<LayoutItemCommendBinding>inflateInternal(inflater, R.layout.layout_item_commend, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_item_commend layout.
   */
  @NonNull
  public static LayoutItemCommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemCommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated layout_item_commend row; the binding is looked up
    // or created for that layout id.
    return (LayoutItemCommendBinding)bind(component, view, R.layout.layout_item_commend);
  }
}
