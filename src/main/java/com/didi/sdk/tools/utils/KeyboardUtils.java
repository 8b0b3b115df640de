package com.didi.sdk.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.peltelin.driver.util.SystemUtils;

import java.lang.reflect.Field;

public final class KeyboardUtils {

    /**
     * With HIDE_NOT_ALWAYS, a keyboard opened with SHOW_FORCED stays open.
     */
    public static void hideSoftInput(final View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        InputMethodManager imm =
                (InputMethodManager) SystemUtils.getSystemService(context, Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * SHOW_IMPLICIT marks the request as not made explicitly by the user, so the system may ignore
     * it.
     */
    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        InputMethodManager imm =
                (InputMethodManager) SystemUtils.getSystemService(context, Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * This replaces any existing touch listener on the view.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void hideOnTouch(View view) {
        if (view != null) {
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        hideSoftInput(view);
                    }
                    // Returning false leaves the touch unconsumed, so the view's normal handling
                    // still runs.
                    return false;
                }
            });
        }
    }


    /**
     * 清除键盘中滞留的View的引用，避免内存问题
     *
     * @param context Context，用来判断是否是自己的
     */
    public static void clearInputMethodReferences(Context context) {
        if (context != null) {
            InputMethodManager imm = (InputMethodManager) SystemUtils
                    .getSystemService(context, Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Private fields read by reflection. A name that does not exist on this platform
                // throws, and the error is caught for that name alone.
                String[] names = new String[]{ "mCurRootView", "mServedView", "mNextServedView",
                        "mLastSrvView" };

                String name;
                for (int i = 0; i < names.length; i++) {
                    name = names[i];
                    try {
                        // getDeclaredField only sees fields declared on the runtime class, not on
                        // its superclasses.
                        Field f = imm.getClass().getDeclaredField(name);
                        if (f != null) {
                            if (!f.isAccessible()) {
                                f.setAccessible(true);
                            }
                            Object fieldValue = f.get(imm);
                            if ((null != fieldValue) && (fieldValue instanceof View)) {
                                View v = (View) fieldValue;
                                // Only a view whose Context is this exact instance is cleared.
                                // Views of other contexts are kept.
                                if (v.getContext() == context) {
                                    f.set(imm, null);
                                }
                            }
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        }
    }
}
