package is;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

/** View helpers of the departure marker: dp to pixels and a view drawn into a bitmap. */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dip2px(context, dp);
    }

    public static Bitmap viewToBitmap(View view) {
        return CommonUtil.viewToBitmap(view);
    }
}
