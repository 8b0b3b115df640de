package com.kf.universal.pay.onecar.util

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import com.didi.sdk.tools.utils.TextUtil

/**
 * Styles the parts of a text marked with braces ("fare {12.5} yuan"), or the given range of the
 * text as it is: colour (0 = none), size in px (0 = none), typeface and bold.
 */
object HighlightUtil {

    /** Characters [start, end) of the text, marks included. */
    class HighlightRange(val start: Int, val end: Int)

    @JvmStatic
    fun highlightWithTextSize(text: String, size: Int, color: Int, typeFace: Typeface?, bold: Boolean,
                              range: HighlightRange?): CharSequence {
        val out: SpannableStringBuilder
        val parts = ArrayList<IntArray>()
        if (range != null) {
            out = SpannableStringBuilder(text)
            val start = range.start.coerceIn(0, text.length)
            val end = range.end.coerceIn(start, text.length)
            parts.add(intArrayOf(start, end))
        } else {
            // the marked parts, found from the colour span the brace parser leaves on each
            out = TextUtil.highlight(text, 1)
            for (span in out.getSpans(0, out.length, ForegroundColorSpan::class.java)) {
                parts.add(intArrayOf(out.getSpanStart(span), out.getSpanEnd(span)))
                out.removeSpan(span)
            }
        }
        for ((start, end) in parts.map { it[0] to it[1] }) {
            if (start >= end) continue
            if (color != 0) out.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (size > 0) out.setSpan(AbsoluteSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (typeFace != null) out.setSpan(TypefaceSpan(typeFace), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            if (bold) out.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return out
    }
}
