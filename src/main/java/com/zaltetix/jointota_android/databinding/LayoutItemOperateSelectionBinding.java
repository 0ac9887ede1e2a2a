/*
 * Declares the typed binding for the selection-row layout: it exposes the selection text view and
 * the bound SelectionModel. The plain inflate and bind overloads pass the default binding
 * component to the deprecated ones. Those call the library's inflateInternal or bind with
 * layout_item_operate_selection. setItem is left abstract for the concrete subclass.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.SelectionModel;

public abstract class LayoutItemOperateSelectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSelection;

  /**
   * Holds the model passed to setItem and returned by getItem. It is null until an item is set.
   */
  @Bindable
  protected SelectionModel mItem;

  /**
   * _localFieldCount is how many observable slots the subclass registers; the base class receives
   * it unchanged.
   */
  protected LayoutItemOperateSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvSelection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSelection = tvSelection;
  }

  public abstract void setItem(@Nullable SelectionModel item);

  public SelectionModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemOperateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutItemOperateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the row gets the parent's layout params but is not added to it.
    return ViewDataBinding.<LayoutItemOperateSelectionBinding>inflateInternal(inflater, R.layout.layout_item_operate_selection, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemOperateSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutItemOperateSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<LayoutItemOperateSelectionBinding>inflateInternal(inflater, R.layout.layout_item_operate_selection, null, false, component);
  }

  @NonNull
  public static LayoutItemOperateSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use {@link #bind(View)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutItemOperateSelectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from layout_item_operate_selection, the id used
    // for the lookup.
    return (LayoutItemOperateSelectionBinding)bind(component, view, R.layout.layout_item_operate_selection);
  }
}
