package com.kf.universal.pay.onecar.view.onecar;

import static org.junit.Assert.assertEquals;

import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rolling amount: while it rolls from the span's text to the target number every digit
 * column of either takes room; once done only the number's digits (and its dot) do, each column as
 * wide as an "8" of its size.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberSpanTest {

    @Test
    public void widthShrinksToTheNewAmount() {
        TextPaint paint = new TextPaint();
        paint.density = 1f;
        NumberSpan span = new NumberSpan(9.5f, 0f, 20f, 14f, null);
        int integerDigit = span.measureDigitWidth(paint, 20f);
        int fractionDigit = span.measureDigitWidth(paint, 14f);
        int dot = span.measureDotWidth(paint, 14f);

        assertEquals(3 * integerDigit + dot + fractionDigit, span.getSize(paint, "128.5", 0, 5, null));
        span.setProgress(1f);
        assertEquals(integerDigit + dot + fractionDigit, span.getSize(paint, "128.5", 0, 5, null));
    }
}
