package com.pribevan.xsb_service.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Objects;

/**
 * Comparisons of the service page's data.
 */
public class BeanUtils {
    /** Whether the two lists hold equal items in the same order (temp: an item of the lists' type). */
    public static <T> boolean isSameItem(List<T> old, List<T> now, T temp) {
        if (old == null || now == null) return old == now;
        if (old.size() != now.size()) return false;
        for (int i = 0; i < old.size(); i++) if (!Objects.equals(old.get(i), now.get(i))) return false;
        return true;
    }

    /** Whether the object is null or none of its own fields has a value. */
    public static boolean isAllFieldsNull(Object o) {
        if (o == null) return true;
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            try {
                f.setAccessible(true);
                if (f.get(o) != null) return false;
            } catch (IllegalAccessException ignored) {
            }
        }
        return true;
    }
}
