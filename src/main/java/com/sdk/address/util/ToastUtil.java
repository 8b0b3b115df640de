package com.sdk.address.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sdk.address.R;

/**
 * Toast Utils
 */
public class ToastUtil {

    public enum IconType {
        INFO, COMPLETE, ERROR
    }

    /**
     * Shared toast state, built once by init and reused by every later showToast call.
     */
    public static Toast toast;
    public static View toastView;
    public static ImageView iconView;
    public static TextView titleView;
    public static TextView subtitleView;
    public static TextView contentView;
    public static View otherView;
    public static Toast legacyToast;
    public static TextView subContentView;
    public static ImageView secondIconView;

    /**
     * A null type falls back to the info icon; types are matched by their enum name.
     */
    public static void setIcon(Context context, IconType type, ImageView view) {

        if (type == null) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
            return;
        }

        if (IconType.INFO.toString().equals(type.name())) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_info));
        } else if (IconType.COMPLETE.toString().equals(type.name())) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_complete));
        } else if (IconType.ERROR.toString().equals(type.name())) {
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.poi_one_address_toast_icon_error));
        }
    }

    /**
     * Inflates the custom toast layout and centres it on screen.
     */
    public static void init(Context context) {
        toastView = LayoutInflater.from(context).inflate(R.layout.poi_one_addrss_report_common_toast, null);
        iconView = (ImageView) toastView.findViewById(R.id.imgViewIcon);
        contentView = (TextView) toastView.findViewById(R.id.txtViewContent);
        subContentView = (TextView) toastView.findViewById(R.id.subContent);
        toast = new Toast(context);
        toast.setView(toastView);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * Initialises lazily on first use with the application context, so the shared views do not
     * hold an Activity; every call shows the complete icon with the sub content hidden.
     */
    public static void showToast(Context context, String message) {
        Context applicationContext = context.getApplicationContext();
        if (toast == null) {
            init(applicationContext);
        }
        contentView.setText(message);
        subContentView.setVisibility(View.GONE);
        setIcon(applicationContext, IconType.COMPLETE, iconView);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }



}
