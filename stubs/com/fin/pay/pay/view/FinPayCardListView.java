// Stand-in for the payment page SDK's card list view: one row a balance or card of the pay info (a card that needs signing offers to sign), a bind-card row and a close button; taps go to the page's callback.
package com.fin.pay.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fin.pay.pay.model.FinPayCardInfo;
import com.fin.pay.pay.model.FinPayCardItem;
import com.fin.pay.pay.model.FinPayGetPayInfo;

import java.util.ArrayList;
import java.util.List;

import r70.BasePayView;

public class FinPayCardListView extends BasePayView {

    /** What the list reports to its page. */
    public interface CardListCallback {
        void onCardSelected(FinPayCardItem item);

        void onCardSignClick(String cardId);

        void onBindCardClick();

        void onClose();
    }

    public final LinearLayout rows;
    public final Button bindCard;
    public final Button close;

    public FinPayCardListView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        close = new Button(context);
        close.setText("×");
        close.setOnClickListener(v -> callback().onClose());
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        bindCard = new Button(context);
        bindCard.setText("+");
        bindCard.setOnClickListener(v -> callback().onBindCardClick());
        column.addView(close);
        column.addView(rows);
        column.addView(bindCard);
        addView(column);
    }

    private CardListCallback callback() {
        return (CardListCallback) page;
    }

    @Override
    public void showPayData(Object payData) {
        rows.removeAllViews();
        FinPayGetPayInfo info = (FinPayGetPayInfo) payData;
        List<FinPayCardItem> items = new ArrayList<>();
        if (info.balance_list != null) {
            items.addAll(info.balance_list);
        }
        if (info.bank_card_list != null) {
            items.addAll(info.bank_card_list);
        }
        for (FinPayCardItem item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.isBankCard() ? item.card_id : item.account_id);
            row.setEnabled(item.isAvailable());
            if (item instanceof FinPayCardInfo && ((FinPayCardInfo) item).needsActivation()) {
                row.setOnClickListener(v -> callback().onCardSignClick(item.card_id));
            } else {
                row.setOnClickListener(v -> callback().onCardSelected(item));
            }
            rows.addView(row);
        }
    }

    /** The row of the i-th item shown. */
    public View row(int i) {
        return rows.getChildAt(i);
    }
}
