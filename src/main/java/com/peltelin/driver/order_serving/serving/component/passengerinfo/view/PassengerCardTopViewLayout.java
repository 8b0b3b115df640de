package com.peltelin.driver.order_serving.serving.component.passengerinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.tools.widgets.NetImageView;

/** The top row of the passenger card: the passenger's picture and name. */
public class PassengerCardTopViewLayout extends LinearLayout {

    private NetImageView avatar;
    private TextView name;

    public PassengerCardTopViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        avatar = new NetImageView(context);
        name = new TextView(context);
        addView(avatar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(name);
    }

    public void setPassenger(String nickName, String headUrl) {
        name.setText(nickName);
        if (headUrl != null && !headUrl.isEmpty()) {
            avatar.setImageUrl(headUrl);
        }
    }
}
