// Stand-in for the data binding runtime: bind(view) builds the binding that the layout root's android:tag names (a class with a static bind(View)), once per view.
package androidx.databinding;

import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public class DataBindingUtil {
    private static final Map<View, ViewDataBinding> BOUND = new WeakHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        if (root == null) return null;
        ViewDataBinding cached = BOUND.get(root);
        if (cached != null) return (T) cached;
        if (!(root.getTag() instanceof String)) return null;
        try {
            Class<?> type = Class.forName((String) root.getTag(), true, root.getContext().getClassLoader());
            T binding = (T) type.getMethod("bind", View.class).invoke(null, root);
            BOUND.put(root, binding);
            return binding;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("View is not a binding layout root: tag " + root.getTag(), e);
        }
    }
}
