package p70;

import android.app.Activity;

import com.fin.pay.pay.FinPayTask;
import com.fin.pay.pay.util.OmegaUtils;
import com.fin.pay.pay.view.FinPayResultView;

import java.util.HashMap;

import h70.PayQueryManager;
import m70.FinPayApi;
import o70.BasePage;
import r70.CloseListener;
import r70.PayFlowView;

/**
 * The pay result page: it waits for the pay server to have the order paid (PayQueryManager) and
 * then tells the payment's listener and closes the screen; a failed or timed-out query offers a
 * retry, and closing it cancels the payment.
 */
public class PayResultPresenter extends BasePage<PayFlowView> implements CloseListener {

    public static void accessTrackEvent(PayResultPresenter presenter, String event) {
        HashMap<String, Object> params = new HashMap<>();
        OmegaUtils.addOmegaParams(params);
        OmegaUtils.trackEvent(event, params);
    }

    public static PayFlowView accessView(PayResultPresenter presenter) {
        return presenter.viewProvider;
    }

    public static Activity accessContext(PayResultPresenter presenter) {
        return presenter.getActivity();
    }

    @Override
    public void onStart() {
        if (getActivity() == null) {
            return;
        }
        bindView(new FinPayResultView(getActivity(), this));
        viewProvider.showLoading();
        PayQueryManager.getInstance().query(new PayQueryCallback(this, FinPayApi.getInstance().getPrepayId()));
    }

    /** The order is paid: the listener hears it and the screen closes. */
    public void finishWithSuccess() {
        viewProvider.showSuccess();
        FinPayTask.CallBack listener = FinPayTask.getInstance().getPayListener();
        if (listener != null) {
            listener.onSuccess();
        }
        getActivity().finish();
    }

    @Override
    public void onClose() {
        PayQueryManager.getInstance().stop();
        FinPayTask.CallBack listener = FinPayTask.getInstance().getPayListener();
        if (listener != null) {
            listener.onCancel();
        }
        getActivity().finish();
    }
}
