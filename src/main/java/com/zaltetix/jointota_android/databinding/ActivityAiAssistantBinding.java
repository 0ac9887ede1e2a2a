/*
 * Holds typed references to the AI assistant screen's views: a back button, title, divider, chat
 * RecyclerView, a device-id tip container with its label, and an input container with scan image,
 * text input, voice image and send container. The static inflate and bind factories route to the
 * data binding library with R.layout.activity_ai_assistant, which builds the concrete subclass and
 * passes the views into the protected constructor. The AiAssistantViewModel sits in mViewModel,
 * written only by the subclass's setViewModel and read through getViewModel.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.AiAssistantViewModel;

public abstract class ActivityAiAssistantBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnBack;

  /**
   * Typed as a LinearLayout, not a Button, so only View and LinearLayout methods are available on
   * it.
   */
  @NonNull
  public final LinearLayout btnSend;

  @NonNull
  public final TextView deviceIdLabel;

  @NonNull
  public final LinearLayout deviceIdTipView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llInputContainer;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until setViewModel runs; the concrete class stores it without binding any view to
   * it.
   */
  @Bindable
  protected AiAssistantViewModel mViewModel;

  /**
   * The implementation for this layout passes _localFieldCount 0, so the base class keeps no
   * observer slots.
   */
  protected ActivityAiAssistantBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnBack, LinearLayout btnSend, TextView deviceIdLabel,
      LinearLayout deviceIdTipView, View divider, EditText etInput, ImageView ivScan,
      ImageView ivVoice, LinearLayout llInputContainer, RelativeLayout llTop, RecyclerView rvChat,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.deviceIdLabel = deviceIdLabel;
    this.deviceIdTipView = deviceIdTipView;
    this.divider = divider;
    this.etInput = etInput;
    this.ivScan = ivScan;
    this.ivVoice = ivVoice;
    this.llInputContainer = llInputContainer;
    this.llTop = llTop;
    this.rvChat = rvChat;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable AiAssistantViewModel viewModel);

  @Nullable
  public AiAssistantViewModel getViewModel() {
    // Returns null when no view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default component, which is null unless one was installed through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_ai_assistant and binds it; with attachToRoot false the parent only lends
    // layout params.
    return ViewDataBinding.<ActivityAiAssistantBinding>inflateInternal(inflater, R.layout.activity_ai_assistant, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiAssistantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root, so the result carries no layout params from a container.
    return ViewDataBinding.<ActivityAiAssistantBinding>inflateInternal(inflater, R.layout.activity_ai_assistant, null, false, component);
  }

  @NonNull
  public static ActivityAiAssistantBinding bind(@NonNull View view) {
    // Binds an existing view tree inflated from activity_ai_assistant rather than inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiAssistantBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiAssistantBinding)bind(component, view, R.layout.activity_ai_assistant);
  }
}
