package is;

import android.content.Context;

/** Density conversions of the pickup/destination map pieces. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** Pixels of a length in dp, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
