// Stand-in for the card-scan SDK's editable card number: a text field showing the number in groups of four.
package com.didi.cardscan.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

public class CardNumberContainer extends FrameLayout {
    private final EditText input;

    public CardNumberContainer(Context context) {
        this(context, null);
    }

    public CardNumberContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the number's digits in groups of four. */
    public void setCardNumber(String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                shown.append(' ');
            }
            shown.append(digits.charAt(i));
        }
        input.setText(shown);
    }

    /** The number as it stands now (edited or not), digits only. */
    public String getCardNumber() {
        return input.getText().toString().replaceAll("\\D", "");
    }
}
