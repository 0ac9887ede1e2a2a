/*
 * Holds typed references to the views of the activity_psd_modify layout, plus a nullable
 * PsdModifyViewModel slot, and offers static inflate and bind entry points. Every inflate overload
 * ends in ViewDataBinding.inflateInternal with this layout id, and every bind overload ends in
 * ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil.getDefaultComponent() as the
 * component. A concrete subclass passes the looked-up views through the protected constructor and
 * implements setViewModel, so getViewModel returns whatever that setter last stored.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.utils.SearchEditText;
import com.jalnolio.library_common.widget.Headbar;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.PsdModifyViewModel;

public abstract class ActivityPsdModifyBinding extends ViewDataBinding {
  @NonNull
  public final SearchEditText etPasswordNew;

  @NonNull
  public final SearchEditText etPasswordNewAgain;

  @NonNull
  public final SearchEditText etPasswordOld;

  @NonNull
  public final Headbar headbar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * Starts as null, and getViewModel hands it back exactly as the subclass setter left it.
   */
  @Bindable
  protected PsdModifyViewModel mViewModel;

  /**
   * Each view arrives already found by the subclass, and each is stored once in a final field. The
   * three SearchEditText parameters share a type, so passing them in the wrong order would still
   * compile and would silently wire the old, new and repeated password fields to the wrong views.
   */
  protected ActivityPsdModifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchEditText etPasswordNew, SearchEditText etPasswordNewAgain,
      SearchEditText etPasswordOld, Headbar headbar, ImageView ivBg, TextView tvSure,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etPasswordNew = etPasswordNew;
    this.etPasswordNewAgain = etPasswordNewAgain;
    this.etPasswordOld = etPasswordOld;
    this.headbar = headbar;
    this.ivBg = ivBg;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so that the concrete binding decides what storing a view model involves; getViewModel
   * only reads the field.
   */
  public abstract void setViewModel(@Nullable PsdModifyViewModel viewModel);

  @Nullable
  public PsdModifyViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPsdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPsdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // layout parameters for the layout's top view.
    return ViewDataBinding.<ActivityPsdModifyBinding>inflateInternal(inflater, R.layout.activity_psd_modify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPsdModifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToRoot false, so the returned root view is detached and gets no
    // layout parameters from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPsdModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPsdModifyBinding>inflateInternal(inflater, R.layout.activity_psd_modify, null, false, component);
  }

  @NonNull
  public static ActivityPsdModifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPsdModifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The object returned by ViewDataBinding.bind is cast to this type, so view must be the root
    // of an inflated activity_psd_modify layout.
    return (ActivityPsdModifyBinding)bind(component, view, R.layout.activity_psd_modify);
  }
}
