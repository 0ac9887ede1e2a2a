/*
 * Declares the binding for the item_checkbox_control layout: it exposes the layout's CheckBox and
 * the bound ControlTypeInfo, and it offers static factories that either inflate the layout or
 * attach to a view that is already inflated. The concrete subclass supplies setItem.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.ControlTypeInfo;

public abstract class ItemCheckboxControlBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbBox;

  /**
   * Set only through setItem in the subclass; getItem returns it as is, and it is null until an
   * item is set.
   */
  @Bindable
  protected ControlTypeInfo mItem;

  protected ItemCheckboxControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBox = cbBox;
  }

  public abstract void setItem(@Nullable ControlTypeInfo item);

  @Nullable
  public ControlTypeInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCheckboxControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fill in the default component from DataBindingUtil and delegate
    // to the deprecated ones.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckboxControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCheckboxControlBinding>inflateInternal(inflater, R.layout.item_checkbox_control, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCheckboxControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckboxControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCheckboxControlBinding>inflateInternal(inflater, R.layout.item_checkbox_control, null, false, component);
  }

  @NonNull
  public static ItemCheckboxControlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckboxControlBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_checkbox_control layout, and the result is cast to this
    // type.
    return (ItemCheckboxControlBinding)bind(component, view, R.layout.item_checkbox_control);
  }
}
