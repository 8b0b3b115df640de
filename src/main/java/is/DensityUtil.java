package is;

import android.content.Context;

/** Dp to pixels, as the search page's tips bar asks for it. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dip2px(context, dp);
    }
}
