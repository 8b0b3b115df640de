package com.kf.universal.pay.onecar.view.onecar;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

/**
 * Draws a number as per-digit columns that scroll from the value in the span text to the target
 * number, with a separate size for the integer and fraction parts.
 */
public class NumberSpan extends ReplacementSpan {
    public static final String SPACE = " ";
    public static final int ZERO = 0;

    public float integerTextSize;
    public float fractionTextSize;


    public ScrollBit[] integerBits;
    public ScrollBit[] fractionBits;

    public float dotWidth;
    public float fractionWidth;
    public float integerWidth;
    public float number;
    /**
     * Negative means not yet measured; getLeadingSpaceWidth caches the result here on first use.
     */
    public float leadingSpaceWidth = -1;
    public float progress;
    public Typeface typeface;

    public NumberSpan(float number, float scrollProgress, float mIntegerTextSize, float mFractionTextSize, Typeface mTypeface) {
        this.progress = scrollProgress;
        this.number = number;
        this.integerTextSize = mIntegerTextSize;
        this.fractionTextSize = mFractionTextSize;
        this.typeface = mTypeface;

    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        initBits(text, start, end);
        applyTypeface(paint);


        float textX = x + 0;
        // Between progress 0.7 and 0.8 the start shifts left gradually by the leading-space width,
        // and past 0.8 by all of it, so digits that end up blank stop taking room; at exactly 1 no
        // shift is applied.
        if (progress > 0.8f && progress < 1.0f) {
            textX -= getLeadingSpaceWidth(paint);
        } else if (progress > 0.7f && progress <= 0.8) {
            textX -= getLeadingSpaceWidth(paint) * (progress - 0.7) / (0.8 - 0.7);
        }

        // Every digit slot is as wide as an "8" at that size, so columns line up however the
        // digits change.
        int integerTextWidth = measureDigitWidth(paint, integerTextSize);
        int fractionTextWidth = measureDigitWidth(paint, fractionTextSize);
        float height = measureLineHeight(paint);

        for (ScrollBit bit : integerBits) {
            if (drawBit(canvas, bit, textX, y, height, paint)) {
                textX += integerTextWidth;
            }
        }
        // The dot and fraction columns are drawn only when some fraction slot exists.
        if (fractionBits.length > 0) {
            if (drawBit(canvas, getDotBit(), textX, y, height, paint)) {
                textX += measureDotWidth(paint, fractionTextSize);
            }

            for (ScrollBit bit : fractionBits) {
                if (drawBit(canvas, bit, textX, y, height, paint)) {
                    textX += fractionTextWidth;
                }
            }
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        initBits(text, start, end);
        applyTypeface(paint);
        // Width eases from the full slot count to the final visible digits over the same 0.7 to
        // 0.8 window as the shift in draw. Example: full 100, final 80, progress 0.75 gives 100 +
        // (-20 * 0.5) = 90.
        if (progress > 0.8f) {
            return measureWidths(paint);
        } else if (progress > 0.7f && progress <= 0.8) {
            int startWant = measureFullWidth(paint);
            int endWant = measureWidths(paint);
            int deltaWant = endWant - startWant;
            return (int) (startWant + deltaWant * ((progress - 0.7) / (0.8 - 0.7)));
        } else {
            return measureFullWidth(paint);
        }

    }

    public final int measureFullWidth(Paint paint) {
        int fractionTextWidth = 0;
        int dotWidth = 0;
        int integerRollTextWidth = measureDigitWidth(paint, integerTextSize) * integerBits.length;
        if (fractionBits.length > 0) {
            fractionTextWidth = measureDigitWidth(paint, fractionTextSize) * fractionBits.length;
            dotWidth = measureDotWidth(paint, fractionTextSize);
        }
        return integerRollTextWidth + dotWidth + fractionTextWidth;
    }

    public final String spaces(int number) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < number; i++) {
            sb.append(SPACE);
        }
        return sb.toString();
    }

    public float getDotWidth() {
        return dotWidth;
    }

    public final float measureLineHeight(Paint paint) {
        // Text sizes are scaled by the TextPaint density, so the paint passed in must be a
        // TextPaint or the cast throws.
        paint.setTextSize(integerTextSize * ((TextPaint) paint).density);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return Math.abs(fm.ascent) + fm.descent + fm.leading;
    }

    /**
     * 初始化bit对象，排版都基于bit
     */
    public final void initBits(CharSequence text, int start, int end) {
        // Bits are built once and reused, so later changes to text or number are not reflected.
        if (integerBits != null && fractionBits != null) {
            return;
        }

        // Float.toString always yields a dot, for example 12.0f gives "12.0", so the target has at
        // least one fraction digit; large or tiny floats come out in E notation and give non-digit
        // characters.
        String[] splitNumber = Float.toString(number).split("\\.");
        String integerNumber = splitNumber[0];
        String fractionNumber = splitNumber.length >= 2 ? splitNumber[1] : "";

        String[] splitText = text.subSequence(start, end).toString().split("\\.");
        String integerText = splitText[0];
        String fractionText = splitText.length >= 2 ? splitText[1] : "";

        // Integer parts are right-aligned by padding spaces in front, fraction parts left-aligned
        // by padding spaces after. Example: text "5" and number 123 give "  5" against "123".
        int integerTextLength = Math.max(integerNumber.length(), integerText.length());
        integerNumber = spaces(integerTextLength - integerNumber.length()) + integerNumber;
        integerText = spaces(integerTextLength - integerText.length()) + integerText;
        integerBits = new ScrollBit[integerTextLength];
        for (int i = 0; i < integerTextLength; i++) {
            integerBits[i] = new ScrollBit(integerText.substring(i, i + 1), integerNumber.substring(i, i + 1), true);
        }

        int fractionTextLength = Math.max(fractionNumber.length(), fractionText.length());
        fractionNumber = fractionNumber + spaces(fractionTextLength - fractionNumber.length());
        fractionText = fractionText + spaces(fractionTextLength - fractionText.length());
        fractionBits = new ScrollBit[fractionTextLength];
        for (int i = 0; i < fractionTextLength; i++) {
            fractionBits[i] = new ScrollBit(fractionText.substring(i, i + 1), fractionNumber.substring(i, i + 1), false);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public final void applyTypeface(Paint paint) {
        if (null == typeface) {
            return;
        }

        Typeface old = paint.getTypeface();
        int oldStyle = old != null ? old.getStyle() : 0;
        // Only style bits set on both the old and the new typeface are faked, using bold text and
        // a -0.25 skew.
        int need = oldStyle & typeface.getStyle();

        if ((need & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }

        if ((need & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-.25f);
        }

        paint.setTypeface(typeface);
    }

    /**
     * bit绘制到画布某个位置
     */
    public final boolean drawBit(Canvas canvas, ScrollBit bit, float textX, int textY, float lineHeight, Paint paint) {
        paint.setTextSize(bit.isIntegerBit() ? integerTextSize * ((TextPaint) paint).density : fractionTextSize * ((TextPaint) paint).density);
        // At the end of the animation only the final digit is drawn, and a blank one takes no
        // width.
        if (progress == 1) {
            String value = bit.getLastValue();
            if (TextUtils.isEmpty(value) || SPACE.equals(value)) {
                return false;
            }
            canvas.drawText(value, 0, 1, textX, textY, paint);
            return true;
        }

        String[] values = bit.getValues();
        if (values == null || values.length == 0) {
            return false;
        }
        canvas.save();
        // Clipping to one digit cell hides the neighbouring values of the column while it scrolls.
        canvas.clipRect(textX, (int) paint.getFontMetrics().ascent + textY, (int) paint.measureText("8") + textX, textY);
        for (int i = 0; i < values.length; i++) {
            // All values are stacked one line apart and shifted down by progress, so progress 0
            // shows the first value and 1 shows the last.
            canvas.drawText(values[i], 0, 1, textX, (int) ((values.length - 1) * lineHeight * progress - i * lineHeight) + textY, paint);
        }
        canvas.restore();
        return true;
    }

    /**
     * 获取小数点bit
     */
    public final ScrollBit getDotBit() {
        ScrollBit bit = new ScrollBit();
        ScrollBit.setIntegerBit(bit, false);
        boolean hasFormValue = false;
        boolean hasToValue = false;
        for (ScrollBit fractionBit : fractionBits) {
            String fromValue = fractionBit.getFirstValue();
            String toValue = fractionBit.getLastValue();
            if (!TextUtils.isEmpty(fromValue) && !SPACE.equals(fromValue)) {
                hasFormValue = true;
            }

            if (!TextUtils.isEmpty(toValue) && !SPACE.equals(toValue)) {
                hasToValue = true;
            }
        }

        // The dot appears or fades with the fraction digits: kept if both ends have digits,
        // scrolled in or out if only one does, and blank if neither.
        if (hasFormValue & hasToValue) {
            ScrollBit.setValues(bit, new String[]{"."});
        } else if (hasFormValue) {
            ScrollBit.setValues(bit, new String[]{".", SPACE});
        } else if (hasToValue) {
            ScrollBit.setValues(bit, new String[]{SPACE, "."});
        } else {
            ScrollBit.setValues(bit, new String[]{""});
        }

        return bit;
    }

    public final int measureDigitWidth(Paint paint, float textSize) {
        paint.setTextSize(textSize * ((TextPaint) paint).density);
        return (int) paint.measureText("8");
    }

    public final int measureWidths(Paint paint) {
        int integerBitCount = 0;
        int fractionBitCount = 0;
        for (ScrollBit bit : integerBits) {
            String value = bit.getLastValue();
            if (!TextUtils.isEmpty(value) && !SPACE.equals(value)) {
                integerBitCount++;
            }
        }

        for (ScrollBit bit : fractionBits) {
            String value = bit.getLastValue();
            if (!TextUtils.isEmpty(value) && !SPACE.equals(value)) {
                fractionBitCount++;
            }
        }

        int integerWidth = measureDigitWidth(paint, integerTextSize) * integerBitCount;
        int fractionWidth = 0;
        int dotWidth = 0;
        if (fractionBitCount > 0) {
            fractionWidth = measureDigitWidth(paint, fractionTextSize) * fractionBitCount;
            dotWidth = measureDotWidth(paint, fractionTextSize);
        }
        this.integerWidth = integerWidth;
        this.fractionWidth = fractionWidth;
        this.dotWidth = dotWidth;
        return integerWidth + fractionWidth + dotWidth;
    }

    public float getTrailingWidth() {
        return 0;
    }

    public final float getLeadingSpaceWidth(Paint paint) {
        // The cached width depends on the paint passed the first time.
        if (leadingSpaceWidth >= 0) return leadingSpaceWidth;
        int spaces = 0;
        // Counts only the leading blanks in the final values, stopping at the first non-space.
        for (ScrollBit b : integerBits) {
            String value = b.getLastValue();
            if (SPACE.equals(value)) {
                spaces++;
            } else {
                break;
            }
        }
        if (spaces == 0) {
            leadingSpaceWidth = 0;
        } else {
            leadingSpaceWidth = measureDigitWidth(paint, integerTextSize) * spaces;
        }
        return leadingSpaceWidth;
    }

    public float getIntegerWidth() {
        return integerWidth;
    }

    public float getFractionWidth() {
        return fractionWidth;
    }

    public final int measureDotWidth(Paint paint, float textSize) {
        paint.setTextSize(textSize * ((TextPaint) paint).density);
        return (int) paint.measureText(".");
    }

    public static class ScrollBit {
        public String[] values;
        public boolean integerBit;

        /**
         * 数字从fromValue向下滚动到toValue，经过0时回绕
         */
        public ScrollBit(String fromValue, String toValue, boolean isIntegerBit) {
            this.integerBit = isIntegerBit;
            // A blank on either side gives a plain two-step column with no rolling.
            if (SPACE.equals(fromValue) || SPACE.equals(toValue)) {
                this.values = new String[]{fromValue, toValue};
                return;
            }
            try {
                int fromIntValue = Integer.parseInt(fromValue);
                int toIntValue = Integer.parseInt(toValue);
                if (fromIntValue > toIntValue) {
                    values = new String[fromIntValue - toIntValue + 1];
                    for (int i = 0; i <= fromIntValue - toIntValue; i++) {
                        values[i] = String.valueOf(fromIntValue - i);
                    }
                } else if (fromIntValue < toIntValue) {
                    int valueNumber = fromIntValue + 10;
                    values = new String[valueNumber - toIntValue + 1];
                    for (int i = 0; i <= valueNumber - toIntValue; i++) {
                        values[i] = String.valueOf((valueNumber - i) % 10);
                    }
                } else {
                    values = new String[]{fromValue};
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        public ScrollBit() {
        }

        public String getFirstValue() {
            return values == null || values.length == 0 ? "" : values[0];
        }

        public String[] getValues() {
            return values;
        }

        public boolean isIntegerBit() {
            return integerBit;
        }

        public String getLastValue() {
            return values == null || values.length == 0 ? "" : values[values.length - 1];
        }

        public static String[] setValues(ScrollBit bit, String[] values) {
            bit.values = values;
            return values;
        }

        public static boolean setIntegerBit(ScrollBit bit, boolean integerBit) {
            bit.integerBit = integerBit;
            return integerBit;
        }
    }
}
