package com.kf.universal.pay.onecar.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pay panel's text helpers: brace-marked amounts come out styled without their marks, and
 * only http(s) strings count as links.
 */
@RunWith(RobolectricTestRunner.class)
public class ConstantKitTest {

    @Test
    public void markedAmountIsStyledAndMarksRemoved() {
        Spanned text = (Spanned) ConstantKitKt.createHighlightText("pay {12.5} yuan", Color.RED, 40, null, true);
        assertEquals("pay 12.5 yuan", text.toString());
        ForegroundColorSpan[] colours = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, colours.length);
        assertEquals(Color.RED, colours[0].getForegroundColor());
        assertEquals(4, text.getSpanStart(colours[0]));
        assertEquals(8, text.getSpanEnd(colours[0]));
        assertEquals(40, text.getSpans(0, text.length(), AbsoluteSizeSpan.class)[0].getSize());
        assertEquals(Typeface.BOLD, text.getSpans(0, text.length(), StyleSpan.class)[0].getStyle());

        // no colour and no size asked: the text keeps no colour or size span
        Spanned plain = (Spanned) ConstantKitKt.createHighlightText("{1}", 0, 0, null, false);
        assertEquals(0, plain.getSpans(0, plain.length(), Object.class).length);
        assertNull(ConstantKitKt.createHighlightText(null, 0, 0, null, false));
    }

    @Test
    public void onlyHttpStringsAreUrls() {
        assertTrue(ConstantKitKt.isHttpUrl("HTTPS://pay.example/x"));
        assertFalse(ConstantKitKt.isHttpUrl("alipays://sign"));
        assertFalse(ConstantKitKt.isHttpUrl(null));
    }
}
