// Stand-in for the payment page SDK's cashier screen: hosts the app's pay page (presenter.PayMainPresenter) and the pages it opens (PageContainer), hands it the pay info answers and the screen's lifecycle.
package com.fin.pay.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fin.pay.pay.model.pay.FinPaySDKPayParamsWrapper;
import com.fin.pay.pay.net.response.FinPayPayInfoResponse;

import j70.EventBus;
import pagecontainer.PageContainer;
import presenter.PayMainPresenter;

public class FinPayCashierActivity extends Activity {
    public static final String KEY_PARAMS = "fin_pay_extra_key_params";
    /** FinPayApi.queryPayInfoAndNotify answers under this event. */
    public static final String EVENT_PAY_INFO = "didipay_event_tag_getpayinfo";

    public PageContainer container;
    public PayMainPresenter presenter;
    private final EventBus.Subscriber payInfo = (name, data) -> presenter.onPayInfoEvent((FinPayPayInfoResponse) data);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new PageContainer(this);
        presenter = new PayMainPresenter((FinPaySDKPayParamsWrapper) getIntent().getSerializableExtra(KEY_PARAMS));
        container.addPage(presenter);
        EventBus.instance().register(EVENT_PAY_INFO, payInfo);
        presenter.onViewCreated();
        setContentView(presenter.getView().getView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        container.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        presenter.onClose();
    }

    @Override
    protected void onDestroy() {
        EventBus.instance().unregister(EVENT_PAY_INFO, payInfo);
        container.removePage(presenter);
        presenter.onDestroy();
        super.onDestroy();
    }
}
