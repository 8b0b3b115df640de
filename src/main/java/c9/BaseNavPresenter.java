package c9;

import com.didi.nav.sdk.NavHost;

import mvp.BaseNavContract;

/**
 * A navigation widget's presenter: made with the host's context, bound to the listener of the
 * page that shows it.
 */
public abstract class BaseNavPresenter<L extends BaseNavContract.Listener> implements BaseNavContract.Presenter {
    public BaseNavContract.Listener listener;

    public BaseNavPresenter(NavHost.NavContext hostContext) {

    }

    @Override
    public void bind(BaseNavContract.Listener listener) {
        this.listener = listener;
    }

    /** The bound listener when it is of this presenter's kind, else null. */
    public abstract L getListener();
}
