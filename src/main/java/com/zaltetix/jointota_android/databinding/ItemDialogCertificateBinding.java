/*
 * Declares the binding for the item_dialog_certificate layout, exposing an info container, a
 * status TextView and the bound CertificateInfo. It provides static factories that inflate the
 * layout or bind an existing view, with the default component filled in by DataBindingUtil. The
 * subclass implements setItem and applies the item's fields to the views.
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

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.entities.CertificateInfo;

public abstract class ItemDialogCertificateBinding extends ViewDataBinding {
  /**
   * Container whose visibility the subclass drives from the item's showInfo.
   */
  @NonNull
  public final LinearLayout llInfo;

  /**
   * Status label; the subclass sets its text, its color and its visibility from the item.
   */
  @NonNull
  public final TextView tvStatus;

  @Bindable
  protected CertificateInfo mItem;

  protected ItemDialogCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llInfo, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llInfo = llInfo;
    this.tvStatus = tvStatus;
  }

  public abstract void setItem(@Nullable CertificateInfo item);

  @Nullable
  public CertificateInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemDialogCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemDialogCertificateBinding>inflateInternal(inflater, R.layout.item_dialog_certificate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemDialogCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the caller adds the root to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDialogCertificateBinding>inflateInternal(inflater, R.layout.item_dialog_certificate, null, false, component);
  }

  @NonNull
  public static ItemDialogCertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemDialogCertificateBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_dialog_certificate layout; the result is cast to this
    // type.
    return (ItemDialogCertificateBinding)bind(component, view, R.layout.item_dialog_certificate);
  }
}
