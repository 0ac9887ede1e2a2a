/*
 * Holds typed references to the account application form's views: six text inputs with their six
 * labels, a title, a background image, a header bar and a submit text view. Instances come only
 * from the static inflate and bind factories, which all end in the data binding library's
 * inflateInternal or bind with R.layout.activity_account_apply, so the library builds the concrete
 * subclass and passes the views into the protected constructor. The view model lives in
 * mViewModel; callers read it through getViewModel, but only the subclass's setViewModel writes
 * it.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.widget.Headbar;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AccountApplyViewModel;

public abstract class ActivityAccountApplyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etCompany;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final EditText etSale;

  @NonNull
  public final Headbar headbar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvContact;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null until setViewModel runs; the concrete class for this layout only stores it and binds no
   * view to it.
   */
  @Bindable
  protected AccountApplyViewModel mViewModel;

  /**
   * The base class uses _localFieldCount to size its observer slots for observable fields; the
   * implementation for this layout passes 0.
   */
  protected ActivityAccountApplyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, EditText etCompany, EditText etContact, EditText etEmail,
      EditText etPhone, EditText etReason, EditText etSale, Headbar headbar, ImageView ivBg,
      TextView tvCompany, TextView tvContact, TextView tvEmail, TextView tvPhone, TextView tvReason,
      TextView tvSale, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCompany = etCompany;
    this.etContact = etContact;
    this.etEmail = etEmail;
    this.etPhone = etPhone;
    this.etReason = etReason;
    this.etSale = etSale;
    this.headbar = headbar;
    this.ivBg = ivBg;
    this.tvCompany = tvCompany;
    this.tvContact = tvContact;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
    this.tvReason = tvReason;
    this.tvSale = tvSale;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable AccountApplyViewModel viewModel);

  /**
   * Returns null when no view model has been set yet.
   */
  @Nullable
  public AccountApplyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityAccountApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates and binds in one step; with attachToRoot false, root only supplies layout params
    // and the view is not added to it.
    return ViewDataBinding.<ActivityAccountApplyBinding>inflateInternal(inflater, R.layout.activity_account_apply, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccountApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccountApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<ActivityAccountApplyBinding>inflateInternal(inflater, R.layout.activity_account_apply, null, false, component);
  }

  @NonNull
  public static ActivityAccountApplyBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from activity_account_apply instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccountApplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAccountApplyBinding)bind(component, view, R.layout.activity_account_apply);
  }
}
