/*
 * Declares the view handles and the item slot for the item_wifi_preview row, plus static factories
 * that inflate that layout or attach to an existing view. Each inflate and bind overload without a
 * component forwards to its deprecated twin with the default component, and those call into
 * ViewDataBinding with the layout resource. Pushing the item's values into the views is left to
 * the subclass through setItem.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.WifiFileItem;

public abstract class ItemWifiPreviewBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvContent;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the last item passed to setItem; getItem returns null until one is set.
   */
  @Bindable
  protected WifiFileItem mItem;

  protected ItemWifiPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvContent, ImageView ivImage, ImageView ivLogo, ImageView ivPlay,
      RelativeLayout rlContent, TextView tvName, TextView tvStatus, TextView tvTime,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvContent = cvContent;
    this.ivImage = ivImage;
    this.ivLogo = ivLogo;
    this.ivPlay = ivPlay;
    this.rlContent = rlContent;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  /**
   * Subclasses store the item, mark it dirty and request a rebind; the views change when the
   * pending bindings execute.
   */
  public abstract void setItem(@Nullable WifiFileItem item);

  @Nullable
  public WifiFileItem getItem() {
    return mItem;
  }

  /**
   * root supplies layout parameters and attachToRoot decides whether the inflated row is added to
   * it.
   */
  @NonNull
  public static ItemWifiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWifiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWifiPreviewBinding>inflateInternal(inflater, R.layout.item_wifi_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWifiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so layout parameters from a parent are not
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWifiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWifiPreviewBinding>inflateInternal(inflater, R.layout.item_wifi_preview, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_wifi_preview instead of inflating new views.
   */
  @NonNull
  public static ItemWifiPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWifiPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWifiPreviewBinding)bind(component, view, R.layout.item_wifi_preview);
  }
}
