/*
 * Holds the views of layout_item_tra (a ConstraintLayout, a Guideline and two TextViews) together
 * with the bindable HomeItem, and provides inflate and bind factories for that layout id. A
 * subclass supplies setItem, and getItem returns the stored model, which is null before any is
 * set.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.HomeItem;

public abstract class LayoutItemTraBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Model stored by the subclass's setItem and read back by getItem.
   */
  @Bindable
  protected HomeItem mItem;

  /**
   * The view arguments must follow this order, and _localFieldCount tells the base class how many
   * observable fields the subclass registers.
   */
  protected LayoutItemTraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, Guideline guideline, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.guideline = guideline;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable HomeItem item);

  @Nullable
  public HomeItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot controls whether the inflated tree joins root.
    return ViewDataBinding.<LayoutItemTraBinding>inflateInternal(inflater, R.layout.layout_item_tra, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemTraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemTraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutItemTraBinding>inflateInternal(inflater, R.layout.layout_item_tra, null, false, component);
  }

  /**
   * The view must come from layout_item_tra, because the result of bind is cast to this type.
   */
  public static LayoutItemTraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutItemTraBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemTraBinding)bind(component, view, R.layout.layout_item_tra);
  }
}
