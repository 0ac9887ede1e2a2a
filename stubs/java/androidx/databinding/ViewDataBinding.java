// Stand-in for androidx.databinding runtime ViewDataBinding, written from the calls of the app's generated bindings.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    /** View tag key holding a root's binding (the runtime's R.id.dataBinding); any key of package id >= 2 is accepted by View.setTag. */
    private static final int BINDING_TAG_KEY = 0x7e0b0001;

    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;
    private final FieldListener[] mLocalFieldObservers;
    private final Handler mUIThreadHandler = new Handler(Looper.getMainLooper());
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                mPendingRebind = false;
            }
            // Runs whether or not the root is attached, whereas the runtime on API 19 and up
            // defers the rebind until the root is attached again.
            executePendingBindings();
        }
    };

    /**
     * Unlike the runtime, which throws IllegalStateException when the calling thread has no
     * Looper, this constructor accepts any thread.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mBindingComponent = (DataBindingComponent) bindingComponent;
        mRoot = root;
        mLocalFieldObservers = new FieldListener[localFieldCount];
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    /** Called when an observed local field changes; true requests a rebind. Not every generated binding overrides it. */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /** Schedules executePendingBindings on the main thread, once per batch of changes. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) return;
            mPendingRebind = true;
        }
        // Always posts to a main-looper Handler, whereas the runtime uses a Choreographer frame
        // callback on API 16 and up, forwards to an outer binding when included, and skips the
        // request while a lifecycle owner is not started.
        mUIThreadHandler.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) return;
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Observes observable for local field localFieldId (null stops observing); true when the observed object changed. */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null && listener.target == observable) return false;
        unregisterFrom(localFieldId);
        // Null returns false even when a listener was just removed, whereas the runtime returns
        // true in that case.
        if (observable == null) return false;
        listener = new FieldListener(this, localFieldId, observable);
        mLocalFieldObservers[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    private void unregisterFrom(int localFieldId) {
        FieldListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null) {
            listener.target.removeOnPropertyChangedCallback(listener);
            mLocalFieldObservers[localFieldId] = null;
        }
    }

    public void unbind() {
        for (int i = 0; i < mLocalFieldObservers.length; i++) unregisterFrom(i);
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(BINDING_TAG_KEY);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /** Collects the views of a bound layout: root tag "layout/..._0" at 0, tags "binding_n" at n, ids from viewsWithIds, and included layouts. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) return; // a layout bound on its own (e.g. inside a custom view)
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        int index = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            index = parseIndex(tag, tag.lastIndexOf('_') + 1);
        } else if (tag != null && tag.startsWith("binding_")) {
            index = parseIndex(tag, "binding_".length());
        }
        if (index < 0 && viewsWithIds != null && view.getId() > 0) {
            int idIndex = viewsWithIds.get(view.getId(), -1);
            if (idIndex >= 0 && bindings[idIndex] == null) bindings[idIndex] = view;
        } else if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (!(view instanceof ViewGroup)) return;
        ViewGroup group = (ViewGroup) view;
        String[] included = includes != null && index >= 0 && index < includes.layouts.length ? includes.layouts[index] : null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // findInclude returns the first matching name, so a layout included twice under one
            // parent fills only the first slot, whereas the runtime searches past the last match.
            int include = included == null ? -1 : findInclude(included, child.getTag());
            if (include >= 0) {
                bindings[includes.indexes[index][include]] = DataBindingUtil.bind(component, child, includes.layoutIds[index][include]);
            } else {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static int findInclude(String[] layouts, Object tag) {
        if (layouts != null && tag instanceof String && ((String) tag).startsWith("layout")) {
            for (int i = 0; i < layouts.length; i++) {
                if (tag.equals("layout/" + layouts[i] + "_0")) return i;
            }
        }
        return -1;
    }

    private static int parseIndex(String tag, int start) {
        if (start <= 0 || start >= tag.length()) return -1;
        for (int i = start; i < tag.length(); i++) {
            if (!Character.isDigit(tag.charAt(i))) return -1;
        }
        return Integer.parseInt(tag.substring(start));
    }

    /** Property-changed callback for one local field; holds its binding weakly so observables do not keep bindings alive. */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        final WeakReference<ViewDataBinding> binding;
        final int localFieldId;
        final Observable target;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            this.binding = new WeakReference<>(binding);
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int fieldId) {
            ViewDataBinding owner = binding.get();
            if (owner == null) {
                target.removeOnPropertyChangedCallback(this);
            } else if (sender == target && owner.onFieldChange(localFieldId, sender, fieldId)) {
                owner.requestRebind();
            }
        }
    }

    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
