/*
 * Exposes the views of the fragment_location_info layout as final fields and holds the
 * AuthorizationViewModel that the layout binds to. Instances come from inflate, which builds a new
 * view tree, or from bind, which wraps a root view that is already inflated. The non-deprecated
 * overloads pass the default DataBindingComponent to the deprecated ones, which hand this layout's
 * id to the base class. FragmentLocationInfoBindingImpl fills the fields through the protected
 * constructor and implements setViewModel so that storing a model also schedules a rebind.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel;
import com.noober.background.view.BLTextView;

public abstract class FragmentLocationInfoBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final BLTextView tvCheck;

  @NonNull
  public final BLTextView tvSend;

  @Bindable
  protected AuthorizationViewModel mViewModel;

  /**
   * Stores each view as given. _localFieldCount tells the base class how many observable fields
   * the subclass will register; the subclass passes 1 here.
   */
  protected FragmentLocationInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etInput, ImageView ivList, ImageView ivScan, RecyclerView rvList, BLTextView tvCheck,
      BLTextView tvSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivList = ivList;
    this.ivScan = ivScan;
    this.rvList = rvList;
    this.tvCheck = tvCheck;
    this.tvSend = tvSend;
  }

  public abstract void setViewModel(@Nullable AuthorizationViewModel viewModel);

  @Nullable
  public AuthorizationViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the new tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationInfoBinding>inflateInternal(inflater, R.layout.fragment_location_info, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is inflated detached and gets no layout parameters from a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentLocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentLocationInfoBinding>inflateInternal(inflater, R.layout.fragment_location_info, null, false, component);
  }

  public static FragmentLocationInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentLocationInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from fragment_location_info. That layout's id is passed so
    // the base class can pick the matching binding.
    return (FragmentLocationInfoBinding)bind(component, view, R.layout.fragment_location_info);
  }
}
