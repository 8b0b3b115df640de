package b0;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

/**
 * description: 一些简单的业务组件 基础工具类
 */
public class EmptyUtils {

    public static boolean isEmpty(final Bundle arg) {
        return null == arg || arg.isEmpty();
    }

    /**
     * Null counts as empty, so callers need no separate null check.
     */
    public static boolean isEmpty(final Object[] arg) {
        return null == arg || 0 == arg.length;
    }

    public static boolean isEmpty(final Collection<?> arg) {
        return null == arg || arg.isEmpty();
    }

    public static boolean isEmpty(final Map<?, ?> arg) {
        return null == arg || arg.isEmpty();
    }

    /**
     * Null collections report size 0 instead of throwing.
     */
    public static int sizeOf(final Collection<?> arg) {
        return null == arg ? 0 : arg.size();
    }

    public static int lengthOf(final Object[] arg) {
        return null == arg ? 0 : arg.length;
    }

    public static boolean isIntArrayEmpty(final int[] arg) {
        return null == arg || 0 == arg.length;
    }

}
