/*
 * Gives the activity_login_old layout a typed binding whose only state is a stored LoginViewModel;
 * ActivityLoginOldBindingImpl maps just the root view. Callers get an instance from one of the
 * inflate or bind factories, which all resolve R.layout.activity_login_old through
 * ViewDataBinding. They then pass the view model through setViewModel or setVariable.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.LoginViewModel;

/**
 * Binding for the old login layout. It has no views with ids, only the LoginViewModel variable.
 */
public abstract class ActivityLoginOldBinding extends ViewDataBinding {
  /**
   * Stays null until the subclass setter stores a model; no view expression reads it, so changing
   * it causes no rebind.
   */
  @Bindable
  protected LoginViewModel mViewModel;

  protected ActivityLoginOldBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // ActivityLoginOldBindingImpl passes 0 here, because the layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    // Returns whatever setViewModel last stored, which may be null.
    return mViewModel;
  }

  @NonNull
  public static ActivityLoginOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this gives the same result as calling the deprecated
    // four-argument overload with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityLoginOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginOldBinding>inflateInternal(inflater, R.layout.activity_login_old, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityLoginOldBinding>inflateInternal(inflater, R.layout.activity_login_old, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_login_old layout.
   */
  @NonNull
  public static ActivityLoginOldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginOldBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_login_old layout.
    return (ActivityLoginOldBinding)bind(component, view, R.layout.activity_login_old);
  }
}
