/*
 * Gives typed access to the four views of the certificate dialog: a close icon, a list and two
 * text buttons. The layout declares no variables, so this class has no view model field or setter
 * and only holds view references. Each inflate and bind overload ends in a ViewDataBinding helper
 * keyed by R.layout.dialog_certificate. The concrete subclass DialogCertificateBindingImpl finds
 * the views and passes them to the constructor.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;

/**
 * Holds the views of R.layout.dialog_certificate, the certificate write result dialog.
 */
public abstract class DialogCertificateBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAgain;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The views come in alphabetical order. btnAgain is first although DialogCertificateBindingImpl
   * finds it last, in slot 4, and btnBack follows from slot 3. That subclass passes 0 for
   * _localFieldCount.
   */
  protected DialogCertificateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAgain, TextView btnBack, ImageView ivClose, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAgain = btnAgain;
    this.btnBack = btnBack;
    this.ivClose = ivClose;
    this.rvList = rvList;
  }

  @NonNull
  public static DialogCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil. With attachToRoot false, the view is not
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static DialogCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogCertificateBinding>inflateInternal(inflater, R.layout.dialog_certificate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches the returned root, for example as dialog
    // content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogCertificateBinding>inflateInternal(inflater, R.layout.dialog_certificate, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_certificate layout.
   */
  @NonNull
  public static DialogCertificateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCertificateBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding found for this layout id to this type.
    return (DialogCertificateBinding)bind(component, view, R.layout.dialog_certificate);
  }
}
