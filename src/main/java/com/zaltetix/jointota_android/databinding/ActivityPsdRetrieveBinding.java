/*
 * Holds typed references to the fifteen views of the activity_psd_retrieve layout, and a nullable
 * PsdRetrieveViewModel slot. Views come in through the protected constructor from a concrete
 * subclass, which also implements setViewModel; getViewModel only reads what that setter stored.
 * The static inflate overloads inflate this layout through ViewDataBinding.inflateInternal, and
 * the bind overloads attach to an existing root through ViewDataBinding.bind. Each overload
 * without a component argument fills in DataBindingUtil.getDefaultComponent().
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
import com.zaltetix.jointota_android.ui.viewmodel.PsdRetrieveViewModel;
import com.zaltetix.jointota_android.utils.HideTextEditText;

public abstract class ActivityPsdRetrieveBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etCode;

  /**
   * Declared as a TextView, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView etEmail;

  /**
   * Typed as HideTextEditText, the same type as etPsdNew. Code that reads one of these two fields
   * must pick it by name, because the type does not tell them apart.
   */
  @NonNull
  public final HideTextEditText etPsd;

  @NonNull
  public final HideTextEditText etPsdNew;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final Headbar headbar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCodeSend;

  @NonNull
  public final TextView tvPsd;

  @NonNull
  public final TextView tvPsdNew;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  /**
   * Null until the subclass setter stores a value, and returned by getViewModel exactly as stored.
   */
  @Bindable
  protected PsdRetrieveViewModel mViewModel;

  /**
   * Parameters follow the alphabetical order of the field names. Nine of them are plain TextViews
   * and two are HideTextEditText, so a reordered argument list still compiles and would quietly
   * put, for example, the tvCode view into tvCodeSend.
   */
  protected ActivityPsdRetrieveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, EditText etCode, TextView etEmail, HideTextEditText etPsd,
      HideTextEditText etPsdNew, EditText etUser, Headbar headbar, ImageView ivBg, TextView tvCode,
      TextView tvCodeSend, TextView tvPsd, TextView tvPsdNew, TextView tvSend, TextView tvTitle,
      TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etCode = etCode;
    this.etEmail = etEmail;
    this.etPsd = etPsd;
    this.etPsdNew = etPsdNew;
    this.etUser = etUser;
    this.headbar = headbar;
    this.ivBg = ivBg;
    this.tvCode = tvCode;
    this.tvCodeSend = tvCodeSend;
    this.tvPsd = tvPsd;
    this.tvPsdNew = tvPsdNew;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  public abstract void setViewModel(@Nullable PsdRetrieveViewModel viewModel);

  @Nullable
  public PsdRetrieveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPsdRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPsdRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root. False lets root provide only layout
    // parameters.
    return ViewDataBinding.<ActivityPsdRetrieveBinding>inflateInternal(inflater, R.layout.activity_psd_retrieve, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPsdRetrieveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so the returned root is not in any
    // hierarchy and carries no parent-derived layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPsdRetrieveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the short overload, but with a caller-chosen component.
    return ViewDataBinding.<ActivityPsdRetrieveBinding>inflateInternal(inflater, R.layout.activity_psd_retrieve, null, false, component);
  }

  @NonNull
  public static ActivityPsdRetrieveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPsdRetrieveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of an inflated activity_psd_retrieve layout.
    return (ActivityPsdRetrieveBinding)bind(component, view, R.layout.activity_psd_retrieve);
  }
}
