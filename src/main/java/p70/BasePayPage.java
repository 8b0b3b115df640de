package p70;

import k70.PageCallback;
import o70.BasePage;
import r70.PayDataView;

/**
 * 业务payPage的基类，支持其所持有的动态View设置payData
 */
public abstract class BasePayPage extends BasePage<PayDataView> implements PageCallback {

    public PayDataView view;

    public abstract PayDataView createView();

    @Override
    public void onStart() {
        // When there is no activity, view keeps its previous value, which is null on the first
        // start.
        if (getActivity() != null) {
            view = createView();
        }
        view.attachPage(this);
        bindView(view);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPayData(Object payData) {
        // Null pay data is ignored, so the view keeps its last data.
        if (payData == null) {
            return;
        }
        viewProvider.showPayData(payData);
    }
}
