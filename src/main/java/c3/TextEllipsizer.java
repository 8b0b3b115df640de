package c3;

import android.content.Context;
import android.graphics.Paint;

/**
 * Fits text into at most two lines, each about seven 13dp glyphs wide.
 */
public final class TextEllipsizer {
    public final Paint paint = new Paint();
    public final int maxLineWidth;
    public final int ellipsisWidth;

    public TextEllipsizer(Context context) {
        paint.setStyle(Paint.Style.FILL);
        // fontSize truncates to whole pixels, so on a density of 2.75 it is 35 and maxLineWidth is
        // 245.
        final int fontSize = (int) (1 * 13 * context.getResources().getDisplayMetrics().density);
        paint.setTextSize(13 * context.getResources().getDisplayMetrics().density);
        this.maxLineWidth = fontSize * 7;
        this.ellipsisWidth = (int) paint.measureText("...");
    }

    public String ellipsize(String original) {
        final char[] chars = original.toCharArray();
        final StringBuilder sb = new StringBuilder();
        boolean foldedLine = false;
        int lineWidth = 0;
        for (char c : chars) {
            lineWidth += (int) paint.measureText(String.valueOf(c));
            // Widths accumulate over both lines, so the cut comes when the total would leave no
            // room for "..." on the second line.
            if (lineWidth > maxLineWidth * 2 - ellipsisWidth) {
                sb.append("...");
                break;
            }

            // Inserts one line break the first time the first line overflows; later overflows do
            // not add more.
            if (lineWidth > maxLineWidth && !foldedLine) {
                sb.append("\n");
                foldedLine = true;
            }

            sb.append(c);
        }
        return sb.toString();
    }
}
