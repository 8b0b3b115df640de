package com.peltelin.driver.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collection;

/** The driver app's text checks; highlighting is shared with com.didi.sdk.tools.utils.TextUtil. */
public final class TextUtil {

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isEmptyText(String text) {
        return com.didi.sdk.tools.utils.TextUtil.isEmptyText(text);
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || TextUtils.getTrimmedLength(text) == 0;
    }

    public static boolean isNotEmptyList(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /** Same order: both ids present and equal. */
    public static boolean isSameOrder(String oid1, String oid2) {
        return !isEmpty(oid1) && TextUtils.equals(oid1, oid2);
    }

    public static String getString(Context context, int resId) {
        return context == null ? "" : context.getString(resId);
    }

    /** Brace-marked parts of the text in the highlight colour (see the sdk TextUtil). */
    public static CharSequence colorizeText(CharSequence text, int color) {
        return com.didi.sdk.tools.utils.TextUtil.highlight(text, color);
    }
}
