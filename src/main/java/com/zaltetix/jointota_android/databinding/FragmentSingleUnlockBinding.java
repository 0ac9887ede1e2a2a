/*
 * Holds typed references to the views of R.layout.fragment_single_unlock together with a bindable
 * SingleUnlockViewModel, and offers static inflate and bind entry points. Each entry point
 * resolves to ViewDataBinding.inflateInternal or bind with the layout id. The subclass chosen for
 * that layout does the view mapping and implements setViewModel.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.utils.SearchEditText;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel;
import com.zaltetix.jointota_android.widget.ProgressLoadingView;

public abstract class FragmentSingleUnlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTest;

  @NonNull
  public final SearchEditText etLog;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final ProgressLoadingView plvLoad;

  @NonNull
  public final TextView tvTip;

  /**
   * Written only by the subclass's setViewModel and read back through getViewModel; it stays null
   * until a view model is set.
   */
  @Bindable
  protected SingleUnlockViewModel mViewModel;

  /**
   * Receives the views already located by the subclass; _localFieldCount is the number of
   * observable slots the subclass registers.
   */
  protected FragmentSingleUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnTest, SearchEditText etLog, ImageView ivList, ImageView ivScan,
      LinearLayout llLoading, ProgressLoadingView plvLoad, TextView tvTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTest = btnTest;
    this.etLog = etLog;
    this.ivList = ivList;
    this.ivScan = ivScan;
    this.llLoading = llLoading;
    this.plvLoad = plvLoad;
    this.tvTip = tvTip;
  }

  public abstract void setViewModel(@Nullable SingleUnlockViewModel viewModel);

  @Nullable
  public SingleUnlockViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSingleUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. With attachToRoot false the inflated root is not added
    // to root, which then only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleUnlockBinding>inflateInternal(inflater, R.layout.fragment_single_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingleUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleUnlockBinding>inflateInternal(inflater, R.layout.fragment_single_unlock, null, false, component);
  }

  public static FragmentSingleUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from fragment_single_unlock; the cast relies on that layout id
    // resolving to this binding type.
    return (FragmentSingleUnlockBinding)bind(component, view, R.layout.fragment_single_unlock);
  }
}
