package presenter;

/**
 * Runs after a successful pay status: it notifies the pay callback, then finishes the activity.
 * activity must still be set at this point.
 */
public class PayMainPresenter$PayStatusCallback$FinishTask implements Runnable {

    public final PayMainPresenter$PayStatusCallback outer;

    public PayMainPresenter$PayStatusCallback$FinishTask(PayMainPresenter$PayStatusCallback callback) {
        this.outer = callback;
    }

    @Override
    public void run() {
        if (this.outer.presenter.payCallback != null) {
            this.outer.presenter.payCallback.onSuccess();
        }
        this.outer.presenter.activity.finish();
    }
}
