/*
 * Gives the activity_main home screen typed access to its cards, section containers and three
 * RecyclerViews, plus a stored MainViewModel. ActivityMainBindingImpl finds the fourteen views by
 * id in one pass over the inflated tree and passes them into the constructor. After that the final
 * fields never change. The view model is only held here; no layout expression reads it, so setting
 * it starts no rebind. Instances come from the inflate or bind factories, which all resolve
 * R.layout.activity_main.
 */
package com.zaltetix.jointota_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltetix.jointota_android.R;
import com.zaltetix.jointota_android.ui.viewmodel.MainViewModel;

/**
 * Holds the home screen of R.layout.activity_main: the top cards in their full-width and
 * shared-row forms, and the three sections with their grids.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  /**
   * Each section container comes just before its RecyclerView in layout order: the impl puts
   * device manage in slots 9 and 10, operation tools in 11 and 12, and advanced features in 13 and
   * 14.
   */
  @NonNull
  public final LinearLayout llAdvancedFeaturesSection;

  @NonNull
  public final LinearLayout llCommandCard;

  @NonNull
  public final LinearLayout llCommandCardFull;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llDeviceManageSection;

  @NonNull
  public final LinearLayout llNetworkCard;

  @NonNull
  public final LinearLayout llNetworkCardFull;

  @NonNull
  public final LinearLayout llOperationToolsSection;

  /**
   * In layout order, llUnlockCard, llCommandCardFull and llNetworkCardFull come before this row
   * (slots 2 to 4), and llUnlockCardVertical, llCommandCard and llNetworkCard follow it (slots 6
   * to 8).
   */
  @NonNull
  public final LinearLayout llSecondRow;

  @NonNull
  public final LinearLayout llUnlockCard;

  @NonNull
  public final LinearLayout llUnlockCardVertical;

  @NonNull
  public final RecyclerView rvAdvancedFeatures;

  @NonNull
  public final RecyclerView rvDeviceManage;

  @NonNull
  public final RecyclerView rvOperationTools;

  /**
   * Null until setViewModel or setVariable stores one.
   */
  @Bindable
  protected MainViewModel mViewModel;

  /**
   * Parameters run in alphabetical order of field name, not in layout order, so
   * ActivityMainBindingImpl casts its slots to match. For example, llAdvancedFeaturesSection is
   * filled from slot 13 and llContent from slot 1.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAdvancedFeaturesSection, LinearLayout llCommandCard,
      LinearLayout llCommandCardFull, LinearLayout llContent, LinearLayout llDeviceManageSection,
      LinearLayout llNetworkCard, LinearLayout llNetworkCardFull,
      LinearLayout llOperationToolsSection, LinearLayout llSecondRow, LinearLayout llUnlockCard,
      LinearLayout llUnlockCardVertical, RecyclerView rvAdvancedFeatures,
      RecyclerView rvDeviceManage, RecyclerView rvOperationTools) {
    // The impl passes 0 local fields, because no observable value is watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.llAdvancedFeaturesSection = llAdvancedFeaturesSection;
    this.llCommandCard = llCommandCard;
    this.llCommandCardFull = llCommandCardFull;
    this.llContent = llContent;
    this.llDeviceManageSection = llDeviceManageSection;
    this.llNetworkCard = llNetworkCard;
    this.llNetworkCardFull = llNetworkCardFull;
    this.llOperationToolsSection = llOperationToolsSection;
    this.llSecondRow = llSecondRow;
    this.llUnlockCard = llUnlockCard;
    this.llUnlockCardVertical = llUnlockCardVertical;
    this.rvAdvancedFeatures = rvAdvancedFeatures;
    this.rvDeviceManage = rvDeviceManage;
    this.rvOperationTools = rvOperationTools;
  }

  public abstract void setViewModel(@Nullable MainViewModel viewModel);

  @Nullable
  public MainViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so this matches the deprecated four-argument overload called
    // with it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. The other overloads pass the default.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_main layout.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an activity_main layout.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
