/*
 * Declares the binding type for the upgrade screen. It exposes each identified view of
 * fragment_upgrade as a public final field and holds the bindable UpgradeViewModel. Its static
 * inflate and bind methods return an instance that the data binding framework builds for
 * R.layout.fragment_upgrade. A subclass fills the fields through the constructor and implements
 * setViewModel.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.UpgradeViewModel;

/**
 * Every view field is set once in the constructor and is non-null afterwards, so callers read
 * these fields directly instead of calling findViewById.
 */
public abstract class FragmentUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final TextView btnReset;

  @NonNull
  public final TextView btnUpgrade;

  @NonNull
  public final CardView cvAuthCode;

  @NonNull
  public final CardView cvUpgrade;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final EditText etInputCode;

  @NonNull
  public final ImageView ivAuthScan;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final LinearLayout llUpgrade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlUpgrade;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPath;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Read through getViewModel. Only the subclass's setViewModel writes it, and that method also
   * schedules a rebind.
   */
  @Bindable
  protected UpgradeViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass tracks. The views arrive in
   * field-name order, so a subclass must pass them in exactly this order.
   */
  protected FragmentUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOpen, TextView btnReset, TextView btnUpgrade, CardView cvAuthCode,
      CardView cvUpgrade, EditText etInput, EditText etInputCode, ImageView ivAuthScan,
      ImageView ivList, ImageView ivLogo, ImageView ivScan, LinearLayout llUpgrade,
      ProgressBar progressBar, RelativeLayout rlUpgrade, RecyclerView rvList, TextView tvName,
      TextView tvPath, TextView tvUpdate, TextView tvUpgrade) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpen = btnOpen;
    this.btnReset = btnReset;
    this.btnUpgrade = btnUpgrade;
    this.cvAuthCode = cvAuthCode;
    this.cvUpgrade = cvUpgrade;
    this.etInput = etInput;
    this.etInputCode = etInputCode;
    this.ivAuthScan = ivAuthScan;
    this.ivList = ivList;
    this.ivLogo = ivLogo;
    this.ivScan = ivScan;
    this.llUpgrade = llUpgrade;
    this.progressBar = progressBar;
    this.rlUpgrade = rlUpgrade;
    this.rvList = rvList;
    this.tvName = tvName;
    this.tvPath = tvPath;
    this.tvUpdate = tvUpdate;
    this.tvUpgrade = tvUpgrade;
  }

  /**
   * A subclass stores the model and schedules the views to update from it; a null model is
   * allowed.
   */
  public abstract void setViewModel(@Nullable UpgradeViewModel viewModel);

  @Nullable
  public UpgradeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root supplies layout parameters, and attachToRoot decides
    // whether the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_upgrade and binds it in one step.
    return ViewDataBinding.<FragmentUpgradeBinding>inflateInternal(inflater, R.layout.fragment_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new root view gets no parent layout parameters and is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUpgradeBinding>inflateInternal(inflater, R.layout.fragment_upgrade, null, false, component);
  }

  public static FragmentUpgradeBinding bind(@NonNull View view) {
    // view is expected to be the root of an inflated fragment_upgrade layout; the cast narrows the
    // framework's general result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentUpgradeBinding)bind(component, view, R.layout.fragment_upgrade);
  }
}
