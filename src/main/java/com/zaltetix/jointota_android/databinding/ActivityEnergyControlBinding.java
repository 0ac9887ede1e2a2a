/*
 * Exposes the views of the energy control layout as public final fields and builds the binding
 * either by inflating R.layout.activity_energy_control or by wrapping a root view that is already
 * inflated. Every inflate and bind overload ends in a ViewDataBinding entry point with that layout
 * id, and overloads without a component fill in DataBindingUtil's default.
 * ActivityEnergyControlBindingImpl stores the model in mViewModel in setViewModel and then rebinds
 * etInput from the model's textField. getViewModel only reads that model back.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.CommendAViewModel;

/**
 * Typed holder for the views with ids in R.layout.activity_energy_control, plus the
 * CommendAViewModel whose textField is shown in etInput.
 */
public abstract class ActivityEnergyControlBinding extends ViewDataBinding {
  @NonNull
  public final EditText etDevice;

  /**
   * Its text mirrors viewModel.textField. The watcher the Impl installs copies any edit into that
   * field, including an edit made from code. A later rebind that sees different text sets the view
   * from the field again.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final LinearLayout llSubDevice;

  @NonNull
  public final RadioButton rbQuery;

  @NonNull
  public final RecyclerView rvGrid;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected CommendAViewModel mViewModel;

  /**
   * _localFieldCount is the number of observables the subclass can watch, and the Impl passes 1
   * for viewModel.textField. The views arrive in alphabetical order of field name and are stored
   * unchanged.
   */
  protected ActivityEnergyControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etDevice, EditText etInput, ImageView ivBack, LinearLayout llAdd,
      LinearLayout llSubDevice, RadioButton rbQuery, RecyclerView rvGrid, RecyclerView rvList,
      TextView tvConfirm, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etDevice = etDevice;
    this.etInput = etInput;
    this.ivBack = ivBack;
    this.llAdd = llAdd;
    this.llSubDevice = llSubDevice;
    this.rbQuery = rbQuery;
    this.rvGrid = rvGrid;
    this.rvList = rvList;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable CommendAViewModel viewModel);

  @Nullable
  public CommendAViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityEnergyControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. When it is not null it supplies layout parameters for the inflated root,
    // even if attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityEnergyControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEnergyControlBinding>inflateInternal(inflater, R.layout.activity_energy_control, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEnergyControlBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnergyControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEnergyControlBinding>inflateInternal(inflater, R.layout.activity_energy_control, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_energy_control layout.
   */
  @NonNull
  public static ActivityEnergyControlBinding bind(@NonNull View view) {
    // Same as the two-argument bind with DataBindingUtil's default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEnergyControlBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEnergyControlBinding)bind(component, view, R.layout.activity_energy_control);
  }
}
