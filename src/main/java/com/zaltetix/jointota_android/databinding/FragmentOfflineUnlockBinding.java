/*
 * Exposes the four views of the fragment_offline_unlock layout as final fields and holds the
 * SingleUnlockViewModel that the layout binds to. Instances come from inflate, which creates a new
 * view tree, or from bind, which wraps an already inflated one. Both paths reach the base class
 * with R.layout.fragment_offline_unlock. A concrete subclass supplies the views through the
 * protected constructor and implements setViewModel.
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

import com.al.open.SplitEditTextView;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.SingleUnlockViewModel;

public abstract class FragmentOfflineUnlockBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnTest;

  @NonNull
  public final ImageView ivList;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final SplitEditTextView splitEditTotp;

  @Bindable
  protected SingleUnlockViewModel mViewModel;

  /**
   * Stores each view as given. _localFieldCount tells the base class how many observable fields
   * the subclass will register.
   */
  protected FragmentOfflineUnlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnTest, ImageView ivList, ImageView ivScan, SplitEditTextView splitEditTotp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTest = btnTest;
    this.ivList = ivList;
    this.ivScan = ivScan;
    this.splitEditTotp = splitEditTotp;
  }

  /**
   * Left abstract so the subclass decides how storing the model affects its bindings.
   */
  public abstract void setViewModel(@Nullable SingleUnlockViewModel viewModel);

  @Nullable
  public SingleUnlockViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true the tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentOfflineUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentOfflineUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflineUnlockBinding>inflateInternal(inflater, R.layout.fragment_offline_unlock, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentOfflineUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the tree is detached and gets no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentOfflineUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentOfflineUnlockBinding>inflateInternal(inflater, R.layout.fragment_offline_unlock, null, false, component);
  }

  /**
   * Meant for a view already inflated from fragment_offline_unlock.
   */
  public static FragmentOfflineUnlockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentOfflineUnlockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from this layout. The layout id lets the base class choose
    // the matching binding.
    return (FragmentOfflineUnlockBinding)bind(component, view, R.layout.fragment_offline_unlock);
  }
}
