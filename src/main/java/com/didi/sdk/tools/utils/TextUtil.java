package com.didi.sdk.tools.utils;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

/**
 * String checks and span helpers. Highlighted parts are marked in the text with braces:
 * "fare {12.5} yuan" shows "fare 12.5 yuan" with "12.5" in the highlight colour.
 */
public final class TextUtil {

    private static final char MARK_START = '{';
    private static final char MARK_END = '}';

    private TextUtil() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Empty, blank or the literal "null" that servers send for a missing value. */
    public static boolean isEmptyText(String text) {
        return text == null || text.trim().length() == 0 || "null".equalsIgnoreCase(text.trim());
    }

    public static boolean isEqual(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean equals(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isSame(CharSequence a, CharSequence b) {
        return TextUtils.equals(a, b);
    }

    /** Removes the brace marks and colours what they enclosed. */
    public static SpannableStringBuilder highlight(CharSequence text, int color) {
        SpannableStringBuilder out = new SpannableStringBuilder();
        if (text == null) {
            return out;
        }
        int start = -1;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == MARK_START && start < 0) {
                start = out.length();
            } else if (c == MARK_END && start >= 0) {
                if (out.length() > start) {
                    out.setSpan(new ForegroundColorSpan(color), start, out.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                start = -1;
            } else {
                out.append(c);
            }
        }
        return out;
    }

    public static SpannableStringBuilder highlight(CharSequence text, String color) {
        return highlight(text, parseColor(color, Color.BLACK));
    }

    public static CharSequence highlightText(CharSequence text, String color) {
        return highlight(text, color);
    }

    public static CharSequence formatHighlight(CharSequence text, int color) {
        return highlight(text, color);
    }

    /** Colours every occurrence of targetSymbol. */
    public static Spannable highlightSymbol(CharSequence text, String targetSymbol, int color) {
        SpannableString out = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(targetSymbol)) {
            return out;
        }
        String s = out.toString();
        int from = s.indexOf(targetSymbol);
        while (from >= 0) {
            out.setSpan(new ForegroundColorSpan(color), from, from + targetSymbol.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = s.indexOf(targetSymbol, from + targetSymbol.length());
        }
        return out;
    }

    public static Spannable highlightText(CharSequence text, String targetSymbol, int color) {
        return highlightSymbol(text, targetSymbol, color);
    }

    /** Colours the first occurrence of subText and scales it by relativeSize. */
    public static CharSequence highlightSubText(CharSequence text, String subText, int color, float relativeSize) {
        SpannableString out = new SpannableString(text == null ? "" : text);
        if (TextUtils.isEmpty(subText)) {
            return out;
        }
        int start = out.toString().indexOf(subText);
        if (start >= 0) {
            int end = start + subText.length();
            out.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            out.setSpan(new RelativeSizeSpan(relativeSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    /** Whole text in the given size (dp), colour and, if bold, bold face. */
    public static CharSequence getStyledText(CharSequence text, int sizeDp, int color, boolean bold) {
        SpannableString out = new SpannableString(text == null ? "" : text);
        int len = out.length();
        if (len == 0) {
            return out;
        }
        out.setSpan(new AbsoluteSizeSpan(sizeDp, true), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        out.setSpan(new ForegroundColorSpan(color), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) {
            out.setSpan(new StyleSpan(Typeface.BOLD), 0, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return out;
    }

    public static CharSequence formatPrice(CharSequence price, int sizeDp, int color, boolean bold) {
        return getStyledText(price, sizeDp, color, bold);
    }

    public static CharSequence colorize(CharSequence text, int color) {
        return highlight(text, color);
    }

    /** Turns the brace marks into HTML font tags of the given colour; null for empty text. */
    public static String colorizeHtml(String text, String color) {
        if (isEmpty(text)) {
            return null;
        }
        String safe = TextUtils.htmlEncode(text);
        return safe.replace(String.valueOf(MARK_START), "<font color=\"" + color + "\">")
                .replace(String.valueOf(MARK_END), "</font>");
    }

    public static String formatColorHtml(String text, String color) {
        return colorizeHtml(text, color);
    }

    /** Makes the leading label bold in "label 5s" style texts. */
    public static void applyStyleSpan(Spannable text, String label) {
        if (text == null || isEmpty(label)) {
            return;
        }
        int start = text.toString().indexOf(label);
        if (start >= 0) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + label.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
