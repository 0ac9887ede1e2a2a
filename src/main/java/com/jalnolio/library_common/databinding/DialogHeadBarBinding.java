/*
 * Abstract binding for dialog_head_bar. Its three public fields hold the back icon, the right icon
 * and the title text, and DialogHeadBarBindingImpl fills them through the protected constructor.
 * The static factories inflate the layout or bind an inflated root. Each overload without a
 * component forwards DataBindingUtil.getDefaultComponent() to the overload that takes one, and
 * that overload calls inflateInternal or bind with R.layout.dialog_head_bar.
 */
package com.jalnolio.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.R;

/**
 * Holds the views of R.layout.dialog_head_bar, the title bar that DialogHeadbar inflates into
 * itself.
 */
public abstract class DialogHeadBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in the order of the field names, not the layout order. DialogHeadBarBindingImpl
   * holds back_iv in slot 1, title in slot 2 and right_iv in slot 3, and passes slots 1, 3, 2.
   */
  protected DialogHeadBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, ImageView rightIv, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.rightIv = rightIv;
    this.title = title;
  }

  @NonNull
  public static DialogHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static DialogHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root only
    // supplies layout params.
    return ViewDataBinding.<DialogHeadBarBinding>inflateInternal(inflater, R.layout.dialog_head_bar, root, attachToRoot, component);
  }

  @NonNull
  public static DialogHeadBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout params from a container and is not attached.
    return ViewDataBinding.<DialogHeadBarBinding>inflateInternal(inflater, R.layout.dialog_head_bar, null, false, component);
  }

  /**
   * view must be the root of an inflated dialog_head_bar layout.
   */
  @NonNull
  public static DialogHeadBarBinding bind(@NonNull View view) {
    // This forwards the default component, so callers need no binding component of their own.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogHeadBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from dialog_head_bar.
    return (DialogHeadBarBinding)bind(component, view, R.layout.dialog_head_bar);
  }
}
