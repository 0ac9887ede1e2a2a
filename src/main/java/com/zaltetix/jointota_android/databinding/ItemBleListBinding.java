/*
 * Declares the binding type for one row of a Bluetooth device list. It exposes the row container
 * and two text views, and holds the bound SearchResult item. The static inflate and bind methods
 * obtain an instance for R.layout.item_ble_list from the data binding framework. A subclass
 * implements setItem.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.inuker.bluetooth.library.search.SearchResult;
import com.zaltetix.jointota_android.R;

public abstract class ItemBleListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only a subclass's setItem writes this field. getItem returns it as it is, which is null before
   * the first set.
   */
  @Bindable
  protected SearchResult mItem;

  /**
   * The views arrive in name order: llContent, tvMac, tvTitle.
   */
  protected ItemBleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent, TextView tvMac, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.tvMac = tvMac;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable SearchResult item);

  @Nullable
  public SearchResult getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters. Passing attachToRoot as false leaves adding the row to the
    // caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBleListBinding>inflateInternal(inflater, R.layout.item_ble_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach the result.
    return ViewDataBinding.<ItemBleListBinding>inflateInternal(inflater, R.layout.item_ble_list, null, false, component);
  }

  public static ItemBleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBleListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_ble_list layout; the cast narrows the framework's result.
    return (ItemBleListBinding)bind(component, view, R.layout.item_ble_list);
  }
}
