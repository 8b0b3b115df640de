package com.peltelin.driver.order_serving.serving.component.serial.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.view.base.IBaseView;
import com.peltelin.driver.R;

/** The serial-order card: where the next order starts and ends. */
public class SerialOrderView implements IBaseView {

    private final LinearLayout root;
    private final TextView from;
    private final TextView to;

    public SerialOrderView(Context context) {
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.serving_card_background);
        TextView title = new TextView(context);
        title.setText(R.string.serial_order_title);
        from = new TextView(context);
        to = new TextView(context);
        root.addView(title);
        root.addView(from);
        root.addView(to);
    }

    @Override
    public View getView() {
        return root;
    }

    public void setNextOrder(String fromAddress, String toAddress) {
        from.setText(fromAddress);
        to.setText(toAddress);
    }
}
