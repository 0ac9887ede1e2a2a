/*
 * Abstract binding for activity_webview. Its fields expose the title bar and the WebView, and
 * ActivityWebviewBindingImpl supplies them through the protected constructor. Every static factory
 * either inflates the layout or binds an existing root. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one, and that overload calls
 * inflateInternal or bind with R.layout.activity_webview.
 */
package com.jalnolio.library_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.R;
import com.jalnolio.library_common.widget.Headbar;

/**
 * Holds the views of R.layout.activity_webview, the title bar and the WebView of WebviewActivity.
 */
public abstract class ActivityWebviewBinding extends ViewDataBinding {
  @NonNull
  public final Headbar headbar;

  @NonNull
  public final WebView webView;

  /**
   * ActivityWebviewBindingImpl passes 0 for _localFieldCount because it watches no observable
   * objects.
   */
  protected ActivityWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Headbar headbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headbar = headbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is forwarded unchanged, so the result is the same as calling the
    // component overload directly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root. If it is false, root only
    // supplies layout params.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<ActivityWebviewBinding>inflateInternal(inflater, R.layout.activity_webview, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_webview layout.
   */
  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_webview, so that the binding found
    // for its layout id is this class.
    return (ActivityWebviewBinding)bind(component, view, R.layout.activity_webview);
  }
}
