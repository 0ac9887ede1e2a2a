/*
 * Gives a fragment typed access to the board layout's search input and list, and holds the
 * AuthorizationViewModel that the layout binds to. The inflate overloads build the view tree from
 * R.layout.fragment_board, and bind wraps a tree that already exists. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated forms, and those call into
 * ViewDataBinding. The concrete subclass implements setViewModel and copies values into the views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolio.library_common.utils.SearchEditText;
import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AuthorizationViewModel;

public abstract class FragmentBoardBinding extends ViewDataBinding {
  @NonNull
  public final SearchEditText etInput;

  @NonNull
  public final RecyclerView rvList;

  /**
   * The subclass assigns this in setViewModel, which also flags the change and requests a rebind;
   * writing the field directly would leave the input showing stale text.
   */
  @Bindable
  protected AuthorizationViewModel mViewModel;

  /**
   * Receives the views already found in the inflated tree; _localFieldCount is the number of
   * observable slots the subclass watches, which is one here.
   */
  protected FragmentBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SearchEditText etInput, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.rvList = rvList;
  }

  public abstract void setViewModel(@Nullable AuthorizationViewModel viewModel);

  @Nullable
  public AuthorizationViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the new tree is added to root; in both cases root supplies the
    // layout parameters.
    return ViewDataBinding.<FragmentBoardBinding>inflateInternal(inflater, R.layout.fragment_board, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the returned root is not attached, so the caller must add it to
    // a parent.
    return ViewDataBinding.<FragmentBoardBinding>inflateInternal(inflater, R.layout.fragment_board, null, false, component);
  }

  public static FragmentBoardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBoardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBoardBinding)bind(component, view, R.layout.fragment_board);
  }
}
