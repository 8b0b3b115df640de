package util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Prints an object's own instance fields as name=value pairs, for toString and logs. */
public final class ObjectPrinter {

    private ObjectPrinter() {
    }

    /** "Name{a=1, b=2}" with the simple class name, or "{a=1, b=2}" without. */
    public static String print(Object o, boolean withClassName) {
        if (o == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        if (withClassName) {
            sb.append(o.getClass().getSimpleName());
        }
        sb.append('{');
        boolean first = true;
        for (Field f : o.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) {
                continue;
            }
            try {
                f.setAccessible(true);
                sb.append(first ? "" : ", ").append(f.getName()).append('=').append(f.get(o));
                first = false;
            } catch (IllegalAccessException | RuntimeException ignored) {
                // a field that can't be read is left out
            }
        }
        return sb.append('}').toString();
    }
}
