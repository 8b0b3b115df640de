// Stand-in for the map SDK's screen helper (the search page's copy): dp to pixels.
package maputil;

import android.content.Context;

public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
