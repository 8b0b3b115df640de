package p70;

import android.content.Intent;

import com.fin.pay.pay.view.FinPayCardListView;

import k70.PageCallback;
import o70.BasePage;
import page.Page;
import r70.BasePayView;

/**
 * The bank card list page: it shows the pay info's cards in the view it creates and reports the
 * user's choice to the page that started it. Its view is embedded when the screen's cashier page
 * is another page.
 */
public abstract class BaseCardListPresenter extends BasePage<BasePayView>
        implements PageCallback, FinPayCardListView.CardListCallback {
    public Object payData;

    public abstract BasePayView createView();

    @Override
    public void onStart() {
        if (getActivity() == null) {
            return;
        }
        BasePayView payView = createView();
        Page cashier = host.getCurrentPage();
        payView.setEmbedded(cashier != null && cashier != this);
        payView.attachPage(this);
        bindView(payView);
        if (payData != null) {
            payView.showPayData(payData);
        }
    }

    public void setData(Object data) {
        this.payData = data;
        if (view != null && data != null) {
            view.showPayData(data);
        }
    }

    @Override
    public void onPayData(Object data) {
        setData(data);
    }

    /** Hands the page's result to the page that started it. */
    public void deliverResult(Page originPage, int requestCode, int resultCode, Intent data, boolean success) {
        dispatchResult(originPage, requestCode, resultCode, data, success);
    }
}
