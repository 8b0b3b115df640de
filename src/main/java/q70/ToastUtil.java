package q70;

import android.content.Context;
import android.widget.Toast;

/**
 * @ClassName: ToastUtil
 * @Description: ToastUtil
 */
public class ToastUtil {
    public static void showRes(Context context, int resId) {
        showToast(context, context.getResources().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showResWithDuration(Context context, int resId, int length) {
        showToast(context, context.getResources().getText(resId), length);
    }

    public static void showText(Context context, CharSequence text) {
        showToast(context, text, Toast.LENGTH_SHORT);
    }

    public static void showFormat(Context context, String pattern, Object... args) {
        showToast(context, String.format(pattern, args), Toast.LENGTH_SHORT);
    }

    public static void showFormattedToast(Context context, int resId, Object... args) {
        String template = context.getResources().getString(resId);
        String formatText = String.format(template, args);
        showToast(context, formatText, Toast.LENGTH_SHORT);
    }

    public static void showFormattedWithDuration(Context context, int resId, int duration, Object... args) {
        String template = context.getResources().getString(resId);
        String formatText = String.format(template, args);
        showToast(context, formatText, duration);
    }

    public static void showFormatWithDuration(Context context, String pattern, int length, Object... args) {
        showToast(context, String.format(pattern, args), length);
    }

    public static void showToast(Context context, CharSequence text, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        toast.show();
    }


}
