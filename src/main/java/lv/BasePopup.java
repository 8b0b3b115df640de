package lv;

import android.view.View;
import android.widget.LinearLayout;

import com.didi.sdk.base.privatelib.R;

import popup.BasePopupDialog;

/**
 * A bottom popup made of a header view above a footer view.
 */
public class BasePopup extends BasePopupDialog {
    private View headerView;
    private View footerView;
    private PopupListener popupListener;

    @Override
    public int getLayoutId() {
        return R.layout.v_unified_popup;
    }

    @Override
    public void onViewReady() {
        setupViews();
    }

    /** Puts the header and footer set so far into the popup. */
    public void setupViews() {
        LinearLayout root = (LinearLayout) rootView;
        if (headerView != null) {
            root.addView(headerView);
        }
        if (footerView != null) {
            root.addView(footerView);
        }
    }

    public void setHeaderView(View view) {
        headerView = view;
    }

    public void setFooterView(View view) {
        footerView = view;
    }

    public void setListener(PopupListener listener) {
        popupListener = listener;
    }

    public void notifyConfirm() {
        if (popupListener != null) {
            popupListener.onConfirm();
        }
    }
}
