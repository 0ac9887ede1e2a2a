/*
 * Holds typed references to the six views of the activity_psd_reset layout, and a nullable view
 * model slot typed PsdRetrieveViewModel. The inflate overloads inflate this layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap an existing root through
 * ViewDataBinding.bind. The short forms supply DataBindingUtil.getDefaultComponent(). A concrete
 * subclass provides the views through the protected constructor and implements setViewModel, which
 * is the only path by which this class expects mViewModel to change.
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

public abstract class ActivityPsdResetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final Headbar headbar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUser;

  /**
   * Null until the subclass setter stores a view model; getViewModel returns it unchanged.
   */
  @Bindable
  protected PsdRetrieveViewModel mViewModel;

  /**
   * Views are taken in field-name order. tvTitle and tvUser are both TextViews and sit side by
   * side, so swapping them compiles and binds each field to the other view.
   */
  protected ActivityPsdResetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSubmit, EditText etUser, Headbar headbar, ImageView ivBg, TextView tvTitle,
      TextView tvUser) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.etUser = etUser;
    this.headbar = headbar;
    this.ivBg = ivBg;
    this.tvTitle = tvTitle;
    this.tvUser = tvUser;
  }

  public abstract void setViewModel(@Nullable PsdRetrieveViewModel viewModel);

  @Nullable
  public PsdRetrieveViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPsdResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPsdResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing attachToRoot true adds the inflated tree to root. False uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityPsdResetBinding>inflateInternal(inflater, R.layout.activity_psd_reset, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPsdResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must add the returned root
    // view to a window or container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPsdResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPsdResetBinding>inflateInternal(inflater, R.layout.activity_psd_reset, null, false, component);
  }

  @NonNull
  public static ActivityPsdResetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPsdResetBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_psd_reset layout, or the cast of the bind
    // result does not hold.
    return (ActivityPsdResetBinding)bind(component, view, R.layout.activity_psd_reset);
  }
}
