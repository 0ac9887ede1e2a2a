/*
 * Gives typed access to a row inflated from layout_item_operate_empty and keeps the EmptyModel set
 * on it. Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * layout id, using the default component unless one is passed. The row exposes no child views, and
 * the subclass in this document only stores the item, so setting it changes nothing on screen;
 * CommendActivity reads EmptyModel.value from the list's models, not through this binding.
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
import com.zaltetix.jointota_android.entities.EmptyModel;

/**
 * Base binding for layout_item_operate_empty, a blank row that holds an EmptyModel.
 */
public abstract class LayoutItemOperateEmptyBinding extends ViewDataBinding {
  /**
   * The last item given to setItem; null before the first call.
   */
  @Bindable
  protected EmptyModel mItem;

  /**
   * The subclass passes 0 local fields, because no observable field is tracked.
   */
  protected LayoutItemOperateEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable EmptyModel item);

  @Nullable
  public EmptyModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemOperateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static LayoutItemOperateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemOperateEmptyBinding>inflateInternal(inflater, R.layout.layout_item_operate_empty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemOperateEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemOperateEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false: the row comes back unattached, and the caller adds it to
    // a parent.
    return ViewDataBinding.<LayoutItemOperateEmptyBinding>inflateInternal(inflater, R.layout.layout_item_operate_empty, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_item_operate_empty layout.
   */
  @NonNull
  public static LayoutItemOperateEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemOperateEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on bind mapping layout_item_operate_empty to this class's generated
    // subclass.
    return (LayoutItemOperateEmptyBinding)bind(component, view, R.layout.layout_item_operate_empty);
  }
}
