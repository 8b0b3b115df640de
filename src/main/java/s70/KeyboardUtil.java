package s70;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.SystemServiceUtil;

public class KeyboardUtil {
    public static void showKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as implicit rather than forced.
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
        // The view must be attached to a window, because its window token selects the window.
        // HIDE_NOT_ALWAYS leaves a keyboard open if it was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void toggleKeyboard(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) SystemServiceUtil.getSystemService(context, Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
