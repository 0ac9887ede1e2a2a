/*
 * Gives typed access to the eighteen views of the activity_user_center layout and holds a
 * UserCenterViewModel. All inflate overloads and both bind overloads pass the activity_user_center
 * id to ViewDataBinding. ViewDataBinding produces the concrete binding, whose constructor supplies
 * each view once to the protected constructor here. Overloads without a component supply
 * DataBindingUtil's default component first. The view model field is written only by the abstract
 * setViewModel and read by getViewModel. The views include a SwitchCompat, a FrameLayout, several
 * LinearLayout rows and several TextViews.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.UserCenterViewModel;

public abstract class ActivityUserCenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  /**
   * A SwitchCompat, so its checked state can be read and changed directly through this field.
   */
  @NonNull
  public final SwitchCompat cbMfa;

  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView ivBindStatus;

  @NonNull
  public final LinearLayout layoutAccountCancel;

  @NonNull
  public final LinearLayout layoutExit;

  @NonNull
  public final FrameLayout layoutIconTotp;

  @NonNull
  public final LinearLayout layoutLanguage;

  @NonNull
  public final LinearLayout layoutMfa;

  @NonNull
  public final LinearLayout layoutModifyPassword;

  /**
   * Typed by this layout: llTotp is a RelativeLayout here, while activity_totp_auth's binding
   * declares a field of the same name as a LinearLayout.
   */
  @NonNull
  public final RelativeLayout llTotp;

  @NonNull
  public final RelativeLayout rvTop;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvBind;

  @NonNull
  public final TextView tvExit;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvModifyPassword;

  @NonNull
  public final TextView tvTotp;

  /**
   * Null until the subclass's setViewModel stores a value.
   */
  @Bindable
  protected UserCenterViewModel mViewModel;

  /**
   * Eighteen view arguments follow the three values passed straight to ViewDataBinding, in field
   * declaration order. Several share a class, such as the five LinearLayouts and six TextViews, so
   * swapping two of them compiles yet binds the wrong view.
   */
  protected ActivityUserCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, SwitchCompat cbMfa, ImageView imageArrow, ImageView ivBindStatus,
      LinearLayout layoutAccountCancel, LinearLayout layoutExit, FrameLayout layoutIconTotp,
      LinearLayout layoutLanguage, LinearLayout layoutMfa, LinearLayout layoutModifyPassword,
      RelativeLayout llTotp, RelativeLayout rvTop, TextView tvAccount, TextView tvBind,
      TextView tvExit, TextView tvLanguage, TextView tvModifyPassword, TextView tvTotp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cbMfa = cbMfa;
    this.imageArrow = imageArrow;
    this.ivBindStatus = ivBindStatus;
    this.layoutAccountCancel = layoutAccountCancel;
    this.layoutExit = layoutExit;
    this.layoutIconTotp = layoutIconTotp;
    this.layoutLanguage = layoutLanguage;
    this.layoutMfa = layoutMfa;
    this.layoutModifyPassword = layoutModifyPassword;
    this.llTotp = llTotp;
    this.rvTop = rvTop;
    this.tvAccount = tvAccount;
    this.tvBind = tvBind;
    this.tvExit = tvExit;
    this.tvLanguage = tvLanguage;
    this.tvModifyPassword = tvModifyPassword;
    this.tvTotp = tvTotp;
  }

  public abstract void setViewModel(@Nullable UserCenterViewModel viewModel);

  @Nullable
  public UserCenterViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload, so both versions
    // inflate the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater: true attaches the result to root, while
    // false only uses root for layout parameters.
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root returned is detached and the caller must attach it.
    return ViewDataBinding.<ActivityUserCenterBinding>inflateInternal(inflater, R.layout.activity_user_center, null, false, component);
  }

  public static ActivityUserCenterBinding bind(@NonNull View view) {
    // Looks up or creates the binding for an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind works from the layout id given here, and the cast holds only for a
    // view inflated from activity_user_center.
    return (ActivityUserCenterBinding)bind(component, view, R.layout.activity_user_center);
  }
}
