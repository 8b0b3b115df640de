package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One address row of the destination-change card: a dot icon, then the title over the address. */
public class ModifyDestinationCardItemView extends LinearLayout {

    public final TextView titleView;
    public final TextView subTitleView;

    public ModifyDestinationCardItemView(Context context, String title, String subTitle, int iconRes) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.TOP);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        int size = dp(8);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.topMargin = dp(6);
        iconParams.rightMargin = dp(8);
        addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(titleView);
        texts.addView(subTitleView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        // An empty title (the second stopover row) leaves only the address.
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
