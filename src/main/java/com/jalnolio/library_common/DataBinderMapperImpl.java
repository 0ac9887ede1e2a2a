/*
 * Maps layout resource ids to their binding classes. INTERNAL_LAYOUT_ID_LOOKUP turns an R.layout
 * id into a small local constant, and the switch picks the binding for that constant once the root
 * view's tag matches. InnerLayoutIdLookup runs the other way, from a tag string back to the layout
 * id. InnerBrLookup serves convertBrIdToString. SparseIntArray.get returns 0 for an absent key, so
 * 0 means "not this module's layout" throughout.
 */
package com.jalnolio.library_common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalnolio.library_common.databinding.ActivityWebviewBindingImpl;
import com.jalnolio.library_common.databinding.DialogHeadBarBindingImpl;
import com.jalnolio.library_common.databinding.LayoutHeadBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves the binding layouts of library_common (the two title bars and the web page screen) to their binding classes.
 * The app's mapper names this one in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because 0 is the absent-key result of SparseIntArray.get; a
   * layout given 0 could never be told apart from an unknown one.
   */
  private static final int LAYOUT_ACTIVITYWEBVIEW = 1;

  private static final int LAYOUT_DIALOGHEADBAR = 2;

  private static final int LAYOUT_LAYOUTHEADBAR = 3;

  /**
   * Keys are R.layout ids and values are the local constants above. The capacity of 3 matches the
   * three layouts put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_head_bar, LAYOUT_DIALOGHEADBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_head_bar, LAYOUT_LAYOUTHEADBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_head_bar gives 2 and takes the second case. An id from another
    // module gives 0, skips the block and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root inflated by data binding carries a "layout/NAME_0" tag. A view of a known layout
      // without one throws here rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYWEBVIEW: {
          // Only the exact _0 tag is accepted. A view whose tag names a different layout than
          // layoutId throws IllegalArgumentException instead of falling through.
          if ("layout/activity_webview_0".equals(tag)) {
            return new ActivityWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGHEADBAR: {
          if ("layout/dialog_head_bar_0".equals(tag)) {
            return new DialogHeadBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_head_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADBAR: {
          if ("layout/layout_head_bar_0".equals(tag)) {
            return new LayoutHeadBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_head_bar is invalid. Received: " + tag);
        }
      }
    }
    // Layouts of other modules: the merged mapper asks the next one.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; whatever it holds, the method then returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag, which callers read as "not found".
    if (tag == null) {
      return 0;
    }
    // For example, "layout/layout_head_bar_0" gives R.layout.layout_head_bar. The ternary avoids
    // unboxing null for unknown tags.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id but 0, so only 0 resolves, to "_all".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Names the data binding library's base adapters mapper as this module's dependency, so a
    // merged mapper that walks dependencies includes it too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The library's layouts declare no variables, so only "_all" is known.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * A nested holder class, so its static block runs only on first use by getLayoutId, through the
   * JVM's lazy class initialization.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/dialog_head_bar_0", R.layout.dialog_head_bar);
      sKeys.put("layout/layout_head_bar_0", R.layout.layout_head_bar);
    }
  }
}
