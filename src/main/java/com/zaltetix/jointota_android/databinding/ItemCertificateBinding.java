/*
 * Declares the binding type for a certificate list row. The row's only exposed view is a CheckBox,
 * and the type holds the bound CertificateItem. Its inflate and bind methods obtain an instance
 * for R.layout.item_certificate through the data binding framework. A subclass must implement
 * setItem.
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
import com.zaltetix.jointota_android.entities.CertificateItem;

public abstract class ItemCertificateBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox cbBox;

  /**
   * Returned by getItem. It is null until a subclass's setItem stores a value.
   */
  @Bindable
  protected CertificateItem mItem;

  /**
   * _localFieldCount is the number of observables the subclass tracks, and cbBox is stored as the
   * final view field.
   */
  protected ItemCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbBox = cbBox;
  }

  public abstract void setItem(@Nullable CertificateItem item);

  @Nullable
  public CertificateItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters, and attachToRoot decides
    // whether the row is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCertificateBinding>inflateInternal(inflater, R.layout.item_certificate, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and leaves the row detached.
    return ViewDataBinding.<ItemCertificateBinding>inflateInternal(inflater, R.layout.item_certificate, null, false, component);
  }

  public static ItemCertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCertificateBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_certificate layout; the cast narrows the framework's
    // result.
    return (ItemCertificateBinding)bind(component, view, R.layout.item_certificate);
  }
}
