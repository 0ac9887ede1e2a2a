/*
 * Holds the two views of the layout_item_child_authorization row, a RvClearTextEditText and an
 * ImageView, together with the RfidItemModel slot. Static factories inflate that layout or wrap an
 * existing view, using the default binding component when none is given. How the item reaches the
 * views depends on the subclass's setItem.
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
import com.zaltetix.jointota_android.entities.RfidItemModel;
import com.zaltetix.jointota_android.widget.RvClearTextEditText;

public abstract class LayoutItemChildAuthorizationBinding extends ViewDataBinding {
  /**
   * Uses a project-specific widget type, so code holding this binding gets it without a cast.
   */
  @NonNull
  public final RvClearTextEditText etInterval;

  @NonNull
  public final ImageView ivScan;

  /**
   * Stays null until setItem; read back through getItem.
   */
  @Bindable
  protected RfidItemModel mItem;

  protected LayoutItemChildAuthorizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RvClearTextEditText etInterval, ImageView ivScan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInterval = etInterval;
    this.ivScan = ivScan;
  }

  /**
   * Subclasses store the item and request a rebind.
   */
  public abstract void setItem(@Nullable RfidItemModel item);

  @Nullable
  public RfidItemModel getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemChildAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemChildAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and attachToRoot decides whether the inflated row is added
    // to it.
    return ViewDataBinding.<LayoutItemChildAuthorizationBinding>inflateInternal(inflater, R.layout.layout_item_child_authorization, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemChildAuthorizationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemChildAuthorizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so parent layout parameters are not
    // applied.
    return ViewDataBinding.<LayoutItemChildAuthorizationBinding>inflateInternal(inflater, R.layout.layout_item_child_authorization, null, false, component);
  }

  @NonNull
  public static LayoutItemChildAuthorizationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutItemChildAuthorizationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type; the view has to come from layout_item_child_authorization.
    return (LayoutItemChildAuthorizationBinding)bind(component, view, R.layout.layout_item_child_authorization);
  }
}
