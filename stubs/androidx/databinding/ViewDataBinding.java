// Stand-in for the AndroidX data-binding runtime (androidx.databinding:databinding-runtime, not
// served): the base of the app's data-binding classes, with the members they call.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private final View mRoot;
    private boolean mRebindScheduled;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract void executeBindings();

    /** Runs the pending bindings now, as the runtime does on the next frame. */
    public void executePendingBindings() {
        mRebindScheduled = false;
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (mRebindScheduled) {
            return;
        }
        mRebindScheduled = true;
        mRoot.post(this::executePendingBindings);
    }

    protected void setRootTag(View view) {
        view.setTag(this);
    }

    protected void setContainedBinding(ViewDataBinding binding) {
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        if (other != null) {
            other.executePendingBindings();
        }
    }

    /**
     * Fills the binding slots: the root at 0, each view whose id the map names at its slot, and
     * each view tagged "binding_N" at slot N. An included data-binding layout (its root tagged
     * "layout/<name>_0") under a slotted view gets its own binding at the slot the includes name.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        collect((DataBindingComponent) bindingComponent, root, 0, bindings, includes, viewsWithIds);
        return bindings;
    }

    private static void collect(DataBindingComponent component, View view, int slot, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        if (slot > 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            String[] layouts = includes == null || slot < 0 || slot >= includes.layouts.length
                    ? null : includes.layouts[slot];
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                int include = layouts == null ? -1 : java.util.Arrays.asList(layouts).indexOf(layoutName(child));
                if (include >= 0) {
                    bindings[includes.indexes[slot][include]] =
                            DataBindingUtil.bind(component, child, includes.layoutIds[slot][include]);
                } else {
                    collect(component, child, slotOf(child, viewsWithIds), bindings, includes, viewsWithIds);
                }
            }
        }
    }

    private static int slotOf(View view, SparseIntArray viewsWithIds) {
        int slot = viewsWithIds == null ? -1 : viewsWithIds.get(view.getId(), -1);
        Object tag = view.getTag();
        if (slot < 0 && tag instanceof String && ((String) tag).startsWith("binding_")) {
            slot = Integer.parseInt(((String) tag).substring("binding_".length()));
        }
        return slot;
    }

    /** The layout an included root came from ("layout/<name>_0"), or null. */
    private static String layoutName(View view) {
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        return text.startsWith("layout/") && text.endsWith("_0")
                ? text.substring("layout/".length(), text.length() - 2) : null;
    }

    /** The data-binding layouts included under each slot, and the slots their bindings fill. */
    public static class IncludedLayouts {
        final String[][] layouts;
        final int[][] indexes;
        final int[][] layoutIds;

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
