/*
 * Gives typed access to the views of the activity_totp_auth layout and holds a
 * UserCenterViewModel. The static inflate and bind methods pass the layout id to the data binding
 * library. The library creates the concrete binding and hands each view to the protected
 * constructor, so every view field is set once and stays fixed. Overloads without a component
 * first fill in DataBindingUtil's default component. The view model is read through getViewModel
 * but written only through the abstract setViewModel.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.al.open.SplitEditTextView;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.UserCenterViewModel;

public abstract class ActivityTotpAuthBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final LinearLayout llAuth;

  @NonNull
  public final LinearLayout llTotp;

  @NonNull
  public final RelativeLayout rvTop;

  @NonNull
  public final SplitEditTextView splitEditTotp;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnbind;

  @NonNull
  public final TextView tvUpload;

  /**
   * Stays null until a subclass's setViewModel stores a value; getViewModel returns it unchanged.
   */
  @Bindable
  protected UserCenterViewModel mViewModel;

  /**
   * The view parameters line up one-to-one with the fields in declaration order. A caller that
   * swaps two views of the same class, such as two TextViews, compiles but puts each view into the
   * other's field.
   */
  protected ActivityTotpAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBack, ImageView ivQrcode, LinearLayout llAuth, LinearLayout llTotp,
      RelativeLayout rvTop, SplitEditTextView splitEditTotp, TextView tvConfirm, TextView tvTitle,
      TextView tvUnbind, TextView tvUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivQrcode = ivQrcode;
    this.llAuth = llAuth;
    this.llTotp = llTotp;
    this.rvTop = rvTop;
    this.splitEditTotp = splitEditTotp;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvUnbind = tvUnbind;
    this.tvUpload = tvUpload;
  }

  public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

  @Nullable
  public UserCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityTotpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and falls through to the four-argument overload, so both
    // paths reach the same inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTotpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return ViewDataBinding.<ActivityTotpAuthBinding>inflateInternal(inflater, R.layout.activity_totp_auth, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTotpAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTotpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root view is detached and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.<ActivityTotpAuthBinding>inflateInternal(inflater, R.layout.activity_totp_auth, null, false, component);
  }

  public static ActivityTotpAuthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTotpAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only succeeds for a view inflated from activity_totp_auth; the id passed here names
    // the layout to match.
    return (ActivityTotpAuthBinding)bind(component, view, R.layout.activity_totp_auth);
  }
}
