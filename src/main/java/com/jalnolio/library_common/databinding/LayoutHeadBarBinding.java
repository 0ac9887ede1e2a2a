/*
 * Abstract binding for layout_head_bar. Its seven public fields cover the title row, the back and
 * right icons, the title and right texts, and the line view. LayoutHeadBarBindingImpl passes these
 * views to the protected constructor. The static factories inflate the layout or bind an inflated
 * root. Each overload without a component forwards DataBindingUtil.getDefaultComponent() to the
 * overload that takes one, and that overload calls inflateInternal or bind with
 * R.layout.layout_head_bar.
 */
package com.jalnolio.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.R;

/**
 * Holds the views of R.layout.layout_head_bar, the title bar that Headbar inflates into itself.
 */
public abstract class LayoutHeadBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  /**
   * line is typed as a plain View, so callers get only View methods from it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ImageView rightIv;

  @NonNull
  public final TextView rightSubTv;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Parameters follow the order of the field names, not the layout order. LayoutHeadBarBindingImpl
   * passes slot 2 as backIv, slot 7 as line, slot 4 as rightIv, slot 6 as rightSubTv, slot 5 as
   * rightTv, slot 3 as title and slot 1 as titleLayout.
   */
  protected LayoutHeadBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, View line, ImageView rightIv, TextView rightSubTv, TextView rightTv,
      TextView title, RelativeLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.line = line;
    this.rightIv = rightIv;
    this.rightSubTv = rightSubTv;
    this.rightTv = rightTv;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static LayoutHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static LayoutHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root only
    // supplies layout params.
    return ViewDataBinding.<LayoutHeadBarBinding>inflateInternal(inflater, R.layout.layout_head_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutHeadBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeadBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<LayoutHeadBarBinding>inflateInternal(inflater, R.layout.layout_head_bar, null, false, component);
  }

  /**
   * view must be the root of an inflated layout_head_bar layout.
   */
  @NonNull
  public static LayoutHeadBarBinding bind(@NonNull View view) {
    // This forwards the default component, so the result matches the component overload.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHeadBarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from layout_head_bar.
    return (LayoutHeadBarBinding)bind(component, view, R.layout.layout_head_bar);
  }
}
