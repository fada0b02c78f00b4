/*
 * Stand-in for ButterKnife (not served in a form that holds both generations): binds through
 * whichever generated class the target has, ButterKnife 7's X$$ViewBinder or 8+'s X_ViewBinding.
 */
package butterknife;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.WeakHashMap;

public final class ButterKnife {
    private ButterKnife() {
    }

    /** ButterKnife 7's generated binders implement this. */
    public interface ViewBinder<T> {
        void bind(Finder finder, T target, Object source);

        void unbind(T target);
    }

    /** Looks views up in an Activity, a View or a Dialog source (ButterKnife 7). */
    public enum Finder {
        VIEW, ACTIVITY, DIALOG;

        public View findOptionalView(Object source, int id, String who) {
            if (source instanceof Activity) return ((Activity) source).findViewById(id);
            if (source instanceof Dialog) return ((Dialog) source).findViewById(id);
            return ((View) source).findViewById(id);
        }

        public View findRequiredView(Object source, int id, String who) {
            View view = findOptionalView(source, id, who);
            if (view == null) {
                throw new IllegalStateException("Required view with id " + id + " for " + who
                        + " was not found.");
            }
            return view;
        }

        @SuppressWarnings("unchecked")
        public <T> T castView(View view, int id, String who) {
            // Unchecked cast, unlike ButterKnife 7, which reports a view of the wrong type with an
            // IllegalStateException; here a mismatch surfaces as a ClassCastException where the
            // generated binder assigns the result.
            return (T) view;
        }
    }

    private static final Map<Object, Object> BINDINGS = new WeakHashMap<>();

    public static Unbinder bind(Activity target) {
        return bind(target, target.getWindow().getDecorView(), target, Finder.ACTIVITY);
    }

    public static Unbinder bind(View target) {
        return bind(target, target, target, Finder.VIEW);
    }

    public static Unbinder bind(Dialog target) {
        return bind(target, target.getWindow().getDecorView(), target, Finder.DIALOG);
    }

    public static Unbinder bind(Object target, View source) {
        return bind(target, source, source, Finder.VIEW);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Unbinder bind(final Object target, View view, Object source, Finder finder) {
        for (Class<?> cls = target.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            ClassLoader loader = cls.getClassLoader();
            try {
                Class<?> binding = Class.forName(cls.getName() + "_ViewBinding", true, loader);
                Constructor<?> constructor = binding.getConstructor(cls, View.class);
                Unbinder unbinder = (Unbinder) constructor.newInstance(target, view);
                BINDINGS.put(target, unbinder);
                return unbinder;
            } catch (ClassNotFoundException ignored) {
                // no 8+ binding for this class: try ButterKnife 7's
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), unwrap(e));
            }
            try {
                Class<?> binder = Class.forName(cls.getName() + "$$ViewBinder", true, loader);
                final ViewBinder viewBinder = (ViewBinder) binder.getDeclaredConstructor().newInstance();
                viewBinder.bind(finder, target, source);
                Unbinder unbinder = () -> viewBinder.unbind(target);
                BINDINGS.put(target, unbinder);
                return unbinder;
            } catch (ClassNotFoundException ignored) {
                // keep looking in the superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), unwrap(e));
            }
        }
        return Unbinder.EMPTY;
    }

    private static Throwable unwrap(ReflectiveOperationException e) {
        Throwable cause = e.getCause();
        if (cause instanceof RuntimeException || cause instanceof Error) return cause;
        return e;
    }

    /** ButterKnife 7: clears the views bound to target. */
    public static void unbind(Object target) {
        Object unbinder = BINDINGS.remove(target);
        if (unbinder != null) ((Unbinder) unbinder).unbind();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(View view, int id) {
        return (T) view.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T findById(Dialog dialog, int id) {
        return (T) dialog.findViewById(id);
    }
}
