package n8;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.nav.sdk.common.R;
import com.peltelin.driver.util.SystemServiceUtils;

import k8.ToastImpl;
import k8.ToastImplFactory;

public final class ToastUtils {
    /**
     * Chosen once at class load; only used when usePsgStyle is also true.
     */
    public static final ToastImpl toastImpl;

    public static boolean usePsgStyle = false;

    static {
        toastImpl = ToastImplFactory.getInstance().getToastImpl();
    }

    public static void showSighToast(final Context context, int resId) {
        showSighToast(context, getStringOrNull(context, resId));
    }

    public static void showSighToast(final Context context, String msg) {
        showSighToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showSighToast(Context context, int resId, int duration) {
        showSighToast(context, getStringOrNull(context, resId), duration);
    }

    public static void showSighToast(Context context, String msg, int duration) {
        // Null context or empty text shows nothing, which covers a missing context in
        // getStringOrNull.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Passenger style with an available impl delegates; otherwise the built-in custom view is
        // used.
        if (toastImpl != null && usePsgStyle) {
            toastImpl.showSighToast(context, msg, duration);
        } else {
            buildToast(context, msg, getToastIcon(), duration).show();
        }
    }

    public static void showConfirmToast(Context context, String msg) {
        showConfirmToast(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showConfirmToast(Context context, int resId) {
        showConfirmToast(context, getStringOrNull(context, resId));
    }

    public static void showConfirmToast(Context context, int resId, int duration) {
        showConfirmToast(context, getStringOrNull(context, resId), duration);
    }

    public static void showConfirmToast(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toastImpl != null && usePsgStyle) {
            toastImpl.showConfirmToast(context, msg, duration);
        } else {
            buildToast(context, msg, R.drawable.nav_toast_icon_confirm, duration).show();
        }
    }

    public static Toast buildToast(Context context, String msg, int iconId, int duration) {
        // On API 30 and above the application context is used to build the custom-view toast.
        if (Build.VERSION.SDK_INT >= 30) {
            context = context.getApplicationContext();
        }
        int layout = R.layout.nav_toast_view;
        // The layout depends on usePsgStyle at call time, so switching styles mid-session changes
        // later toasts.
        if (usePsgStyle) {
            layout = R.layout.nav_toast_view_psg;
        }
        View layoutView = LayoutInflater.from(context).inflate(layout, null);
        ImageView iconView = layoutView.findViewById(R.id.iv_icon);
        iconView.setImageResource(iconId);
        TextView textView = layoutView.findViewById(R.id.tv_msg);
        textView.setText(msg);
        textView.setContentDescription(msg);
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layoutView);
        // Always centered on screen, ignoring the platform's default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0);
        return toast;
    }

    public static String getStringOrNull(Context context, int resId) {
        String result = null;
        if (context != null) {
            // Throws if resId does not exist; only a null context yields null.
            result = context.getResources().getString(resId);
        }
        return result;
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkAvailable(Context context) {
        // Throws if context is null; the service lookup result is used without a null check.
        ConnectivityManager connect = (ConnectivityManager) SystemServiceUtils.getSystemService(context.getApplicationContext(),
                "connectivity");
        // 获取网络连接信息
        NetworkInfo info = connect.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            // 判断当前网络是否已经连接
            info.isRoaming();
            return true;
        }
        return false;
    }

    public static int getToastIcon() {
        return usePsgStyle ? R.drawable.nav_toast_icon_sigh_psg : R.drawable.nav_toast_icon_sigh;
    }

    /**
     * Affects both icon and layout choice for every later toast, process-wide.
     */
    public static void setPsgStyle(boolean psgStyle) {
        usePsgStyle = psgStyle;
    }
}
