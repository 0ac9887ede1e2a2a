/*
 * Holds direct references to the views of the layout_dialog_photo layout, which binds no
 * variables. It offers static factories that inflate that layout or attach to an already inflated
 * view. The overloads without a component pass the default binding component to their deprecated
 * counterparts.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;

public abstract class LayoutDialogPhotoBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstItem;

  @NonNull
  public final TextView lastItem;

  @NonNull
  public final TextView middleItem;

  @NonNull
  public final View view;

  /**
   * Each view argument is stored once in a final field, so the references stay fixed for the life
   * of the binding.
   */
  protected LayoutDialogPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstItem, TextView lastItem, TextView middleItem, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.lastItem = lastItem;
    this.middleItem = middleItem;
    this.view = view;
  }

  @NonNull
  public static LayoutDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and attachToRoot decides whether the inflated view is added
    // to it.
    return ViewDataBinding.<LayoutDialogPhotoBinding>inflateInternal(inflater, R.layout.layout_dialog_photo, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root is not attached anywhere and parent layout parameters
    // are not applied.
    return ViewDataBinding.<LayoutDialogPhotoBinding>inflateInternal(inflater, R.layout.layout_dialog_photo, null, false, component);
  }

  @NonNull
  public static LayoutDialogPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDialogPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view inflated from layout_dialog_photo rather than creating new views.
    return (LayoutDialogPhotoBinding)bind(component, view, R.layout.layout_dialog_photo);
  }
}
