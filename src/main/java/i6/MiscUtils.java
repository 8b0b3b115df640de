package i6;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 工具类
 *
 */
public class MiscUtils {
    public static float density;

    public static int dpToPx(final Context context, final float dp) {
        // Density is cached on the first call; later calls ignore the context they are passed.
        if (density == 0) {
            density = context.getResources().getDisplayMetrics().density;
        }

        // Adding 0.5 before truncating rounds positive values, e.g. 10dp at 2.75 density gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * density + 0.5f);
    }

    public static String quote(final String s) {
        return '“' + s + '”';
    }

    public static boolean isTargetBizType() {
        return user.UserManager.getInstance().getCurrentUser().getBizType() == 30023;
    }

    public static int getColorValue(Context context, int id) {
        return context.getColor(id);
    }

    public static int dpToPxFromSystem(float dp) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
        // Truncates rather than rounds, and uses system metrics, so results can differ by 1 from
        // dpToPx.
        return (int) px;
    }

}
