// Stand-in for the payment page SDK's error state view: a plain container, and the listener types of its retry, action and cancel buttons.
package com.fin.pay.pay.view.errorstate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FinPayErrorStateView extends LinearLayout {

    /** The retry button. */
    public interface RetryListener {
        void onRetry();
    }

    /** The retry and cancel buttons. */
    public interface ActionListener extends RetryListener {
        default void onCancel() {
        }
    }

    /** The action button (a retry unless the page says otherwise) and the cancel button. */
    public interface OnActionListener extends ActionListener {
        default void onAction() {
            onRetry();
        }

        @Override
        default void onRetry() {
        }
    }

    /** The action and the cancel button, both handled by the page. */
    public interface OnActionCancelListener extends OnActionListener {
    }

    public FinPayErrorStateView(Context context) {
        super(context);
    }

    public FinPayErrorStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
