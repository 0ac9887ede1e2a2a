/*
 * Gives typed access to the views of one home tile and the HomeItem bound to it. Every inflate and
 * bind helper ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_item_home, which yields the generated subclass, LayoutItemHomeBindingImpl here.
 * That subclass copies the item's title and content into tvTitle and tvContent when it rebinds.
 * Callers inflate or bind first, then call setItem; getItem returns only what the last setItem
 * stored, null before that.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.HomeItem;

/**
 * Base binding for layout_item_home, one tile of the home grid. Title and content are bound from
 * the HomeItem; the icon and its background are set by the adapter.
 */
public abstract class LayoutItemHomeBinding extends ViewDataBinding {
  /**
   * Root of the tile; the subclass clears its tag once the views are mapped.
   */
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * No binding expression touches this frame or ivIcon, so whatever the adapter sets stays until
   * the adapter changes it.
   */
  @NonNull
  public final FrameLayout flIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected HomeItem mItem;

  /**
   * The subclass passes 0 local fields, since nothing on HomeItem is observed, and hands the five
   * views already cast from its mapped bindings array.
   */
  protected LayoutItemHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, FrameLayout flIcon, ImageView ivIcon, TextView tvContent,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.flIcon = flIcon;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass stores the item and requests a rebind, so the texts change on the next binding
   * pass.
   */
  public abstract void setItem(@Nullable HomeItem item);

  @Nullable
  public HomeItem getItem() {
    return mItem;
  }

  @NonNull
  public static LayoutItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static LayoutItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutItemHomeBinding>inflateInternal(inflater, R.layout.layout_item_home, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutItemHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a ViewGroup and is returned
    // unattached.
    return ViewDataBinding.<LayoutItemHomeBinding>inflateInternal(inflater, R.layout.layout_item_home, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_item_home layout.
   */
  @NonNull
  public static LayoutItemHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutItemHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutItemHomeBinding)bind(component, view, R.layout.layout_item_home);
  }
}
