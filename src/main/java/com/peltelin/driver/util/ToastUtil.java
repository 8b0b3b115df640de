package com.peltelin.driver.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;

import java.lang.reflect.Field;

import appstate.AppForegroundMonitor;

/**
 * 常用UI Toast提示、自定义Toast视图
 */
public final class ToastUtil {
    /**
     * 默认内容最大行数
     */
    public static final int DEFAULT_MAX_LINES = 2;

    /**
     * A zero or negative id is ignored silently; lookup failures such as an unknown id are printed
     * and swallowed, so no toast appears.
     */
    public static void showShortRes(int strResId) {
        String s = null;
        try {
            if (strResId > 0) {
                s = HHDriverApplication.getInstance().getResources().getString(strResId);
                showShort(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showInfoLongRes(int strResId) {
        String s = null;
        try {
            if (strResId > 0) {
                s = HHDriverApplication.getInstance().getResources().getString(strResId);
                showInfoLong(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showInfoShortRes(int strResId) {
        String s = null;
        try {
            if (strResId > 0) {
                s = HHDriverApplication.getInstance().getResources().getString(strResId);
                showInfoShort(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showLongRes(int strResId) {
        String s = null;
        try {
            if (strResId > 0) {
                s = HHDriverApplication.getInstance().getResources().getString(strResId);
                showLong(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirmShortRes(int strResId) {
        String s = null;
        try {
            if (strResId > 0) {
                s = HHDriverApplication.getInstance().getResources().getString(strResId);
                showConfirmShort(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showConfirmLongRes(int strResId) {
        String s = null;
        try {
            if (strResId > 0) {
                s = HHDriverApplication.getInstance().getResources().getString(strResId);
                showConfirmLong(s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text is dropped here, so no blank toast is ever shown; the same guard applies
     * to every show method below.
     */
    public static void showShort(String s) {
        if (StringUtil.isEmpty(s)) {
            return;
        }

        // An icon id of -1 hides the icon row in the foreground layout.
        makeToast(s, -1, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String s) {
        if (StringUtil.isEmpty(s)) {
            return;
        }

        makeToast(s, -1, Toast.LENGTH_LONG).show();
    }

    public static void showConfirmShort(String s) {
        if (StringUtil.isEmpty(s)) {
            return;
        }

        makeToast(s, R.drawable.hh_main_driver_sdk_icon_toast_confirm, Toast.LENGTH_SHORT).show();
    }

    public static void showInfoLong(String s) {
        if (StringUtil.isEmpty(s)) {
            return;
        }

        makeToast(s, R.drawable.hh_main_driver_sdk_icon_toast_info, Toast.LENGTH_LONG).show();
    }

    public static void showConfirmLong(String s) {
        if (StringUtil.isEmpty(s)) {
            return;
        }

        makeToast(s, R.drawable.hh_main_driver_sdk_icon_toast_confirm, Toast.LENGTH_LONG).show();
    }

    public static void showInfoShort(String s) {
        if (StringUtil.isEmpty(s)) {
            return;
        }

        makeToast(s, R.drawable.hh_main_driver_sdk_icon_toast_info, Toast.LENGTH_SHORT).show();
    }

    /**
     * A maxLine of zero or less leaves the layout's own line limit in place instead of
     * DEFAULT_MAX_LINES.
     */
    public static void showInfoShortWithMaxLines(final String s, final int maxLine) {
        if (StringUtil.isEmpty(s)) {
            return;
        }

        buildToast(s, R.drawable.hh_main_driver_sdk_icon_toast_info, Toast.LENGTH_SHORT, maxLine).show();
    }

    @NonNull
    public static Toast makeToast(final String s, final int resId, final int duration) {
        return buildToast(s, resId, duration, DEFAULT_MAX_LINES);
    }

    @NonNull
    public static Toast buildToast(final String s, final int resId, final int duration, final int maxLine) {
        Toast result = null;
        // The foreground check is made on each call, so the same call can produce different toast
        // styles depending on app state.
        if (!AppForegroundMonitor.isAppForeground()) {
            // 应用不在前台时使用系统 Toast
            result = Toast.makeText(HHDriverApplication.getInstance(), s, duration);
        } else {
            // Application 作为全局上下文
            Application application = HHDriverApplication.getInstance();
            LayoutInflater inflater = LayoutInflater.from(application);
            final View toastRoot = inflater.inflate(R.layout.hh_main_driver_sdk_common_toast, null);
            // Any negative resId hides the whole icon container, not just the image.
            if (resId > -1) {
                ImageView imageView = toastRoot.findViewById(R.id.iv_icon);
                imageView.setImageResource(resId);
            } else {
                toastRoot.findViewById(R.id.ll_icon_root).setVisibility(View.GONE);
            }
            TextView textView = toastRoot.findViewById(R.id.tv_msg);
            //粗体
            textView.getPaint().setFakeBoldText(true);
            textView.setText(s);
            //限制内容最大行数
            if (maxLine > 0) {
                textView.setMaxLines(maxLine);
            }
            //无障碍播放toast内容
            textView.setContentDescription(s);
            // SafeToast is used only for the custom view; the background path gets no exception
            // wrapping.
            Toast toast = new SafeToast(application);
            toast.setDuration(duration);
            toast.setView(toastRoot);
            // 兼容 Android 11 的写法
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
            }
            result = toast;
        }
        return result;
    }

    /**
     * 在 Android 7.1 上显示前，通过反射包裹 Toast.TN 的 Handler 回调和 mShow，吞掉其中抛出的异常
     */
    public static final class SafeToast extends Toast {

        /**
         * The Application context is passed in by buildToast, so the toast does not hold an
         * Activity.
         */
        public SafeToast(Context context) {
            super(context);
        }

        @Override
        public void show() {
            try {
                // The reflection runs only on API 25. On every other level show() is just the
                // superclass call.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) { // 7.1
                    // mTN
                    Object tn = null; // android.widget.Toast.TN
                    try {
                        Field tnField = Toast.class.getDeclaredField("mTN");
                        tnField.setAccessible(true);
                        tn = tnField.get(this);
                    } catch (Throwable ignored) {}
                    if (tn == null) {
                        // Every early return still reaches the finally block, so the toast is
                        // shown even when the hooks cannot be installed.
                        return;
                    }

                    // mTN.mHandler
                    Object handlerObject = getField(tn, "mHandler"); // android.widget.Toast.TN.Handler
                    if (handlerObject != null && handlerObject instanceof Handler) {
                        // mTN.mHandler.mCallback
                        Handler handler = (Handler) handlerObject;
                        // Once the handler callback is installed, mShow is not wrapped as well;
                        // the callback alone covers messages sent through the handler.
                        if (setField(handlerObject, "mCallback", new SafeHandlerCallback(handler))) {
                            return;
                        }
                    }

                    // mTN.mShow
                    Object showObject = getField(tn, "mShow"); // Runnable
                    if (showObject != null && showObject instanceof Runnable) {
                        // 包裹 mShow
                        Runnable showRunnable = (Runnable) showObject;
                        if (!setField(tn, "mShow", new SafeRunnable(showRunnable))) {
                            return;
                        }
                    }
                }
            } finally {
                // This always runs, including after an exception from the reflection steps above.
                super.show();
            }
        }
    }

    /**
     * The callback passes each message to the wrapped handler's own handleMessage and discards
     * anything it throws.
     */
    public static final class SafeHandlerCallback implements Handler.Callback {
        public final Handler handler;

        public SafeHandlerCallback(final Handler handler) {
            this.handler = handler;
        }

        @Override
        public boolean handleMessage(final Message msg) {
            try {
                handler.handleMessage(msg);
            } catch (Throwable ignored) {
            }
            // Returning true marks the message as handled, so the Handler does not dispatch it a
            // second time through handleMessage.
            return true;
        }
    }

    public static final class SafeRunnable implements Runnable {
        public final Runnable delegate;

        public SafeRunnable(final Runnable runnable) {
            delegate = runnable;
        }

        @Override
        public void run() {
            try {
                delegate.run();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Returns null both when the field value is null and when lookup fails; callers cannot tell
     * these apart.
     */
    public static Object getField(final Object target, final String fieldName) {
        return getFieldValue(target, fieldName);
    }

    public static Object getFieldValue(final Object target, final String fieldName) {
        try {
            // getDeclaredField sees only fields declared on the object's exact runtime class, not
            // those inherited from superclasses. A subclass instance therefore misses the field
            // and yields null.
            Field field = target.getClass().getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
                return field.get(target);
            }
        } catch (Throwable ignored) {}
        return null;
    }

    public static boolean setField(final Object target, final String fieldName, final Object value) {
        return setFieldValue(target, fieldName, value);
    }

    /**
     * Returns false on any failure, such as a missing field, a type mismatch or a null target; the
     * exception is not reported.
     */
    public static boolean setFieldValue(final Object target, final String fieldName, final Object value) {
        try {
            Field field = target.getClass().getDeclaredField(fieldName);
            if (field != null) {
                field.setAccessible(true);
                field.set(target, value);
                return true;
            }
        } catch (Throwable ignored) {}
        return false;
    }

}
