/*
 * Gives typed access to the views of the activity_simtest layout and carries a ContainerViewModel
 * reference. Callers get an instance through inflate or bind. Every overload without a component
 * argument passes DataBindingUtil's default component on to the overload that does the work.
 * ActivitySimtestBindingImpl casts views out of its slot array into this constructor and
 * implements setViewModel, which only stores the model for getViewModel to return.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.ContainerViewModel;

/**
 * Holds the views of R.layout.activity_simtest: a settings link, the start button, a progress bar
 * for the file send and the result text.
 */
public abstract class ActivitySimtestBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivBack;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rvTop;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvStart;

  /**
   * Set only by the subclass setViewModel, so it stays null until a view model is stored.
   */
  @Bindable
  protected ContainerViewModel mViewModel;

  /**
   * The subclass must pass views in this parameter order, which is alphabetical by field name and
   * not slot order, so a change to this list must be matched by the casts in
   * ActivitySimtestBindingImpl. The subclass passes 0 for _localFieldCount because it observes no
   * fields.
   */
  protected ActivitySimtestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivBack, ProgressBar pbProgress, RelativeLayout rvTop, TextView tvResult,
      TextView tvSetting, TextView tvStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.pbProgress = pbProgress;
    this.rvTop = rvTop;
    this.tvResult = tvResult;
    this.tvSetting = tvSetting;
    this.tvStart = tvStart;
  }

  public abstract void setViewModel(@Nullable ContainerViewModel viewModel);

  @Nullable
  public ContainerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivitySimtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters and the layout stays detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivitySimtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_simtest and returns the binding created for its
    // root view.
    return ViewDataBinding.<ActivitySimtestBinding>inflateInternal(inflater, R.layout.activity_simtest, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySimtestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimtestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout is inflated detached and without layout
    // parameters from any container.
    return ViewDataBinding.<ActivitySimtestBinding>inflateInternal(inflater, R.layout.activity_simtest, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_simtest layout.
   */
  @NonNull
  public static ActivitySimtestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySimtestBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding found for the view having been created for
    // R.layout.activity_simtest.
    return (ActivitySimtestBinding)bind(component, view, R.layout.activity_simtest);
  }
}
