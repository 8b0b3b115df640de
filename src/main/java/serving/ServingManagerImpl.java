package serving;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PaymentApi;
import com.didi.sdk.business.api.serving.CancelProcessor;

import spi.ServiceRegistry;

/**
 * Forwards every call to the registered {@link ServingManager}, if there is one.
 */
public final class ServingManagerImpl implements ServingManager {

    /**
     * Looked up once when the singleton is created, so a manager registered later is never seen
     * here. Every method below checks it for null.
     */
    public final ServingManager delegate = ServiceRegistry.lookup(ServingManager.class).get();

    public ServingManagerImpl() {
    }

    /**
     * Holder idiom: INSTANCE is built on first call, and class initialisation makes that
     * thread-safe without locking.
     */
    public static final ServingManagerImpl getInstance() {
        return ServingManagerImpl.Holder.INSTANCE;
    }

    public static final class Holder {
        public static final ServingManagerImpl INSTANCE = new ServingManagerImpl();
    }

    @Override
    public final void reset() {
        if (delegate != null) delegate.reset();
    }

    @Override
    public final void release() {
        if (delegate != null) delegate.release();
    }

    @Override
    public final ServingStatus getStatus() {
        // Returns null with no delegate, despite the NonNull contract on the interface, so callers
        // of all the getters must handle null.
        return delegate != null ? delegate.getStatus() : null;
    }

    @Override
    public final ServingFlow getFlow() {
        return delegate != null ? delegate.getFlow() : null;
    }

    @Override
    public final ServingScene getScene() {
        return delegate != null ? delegate.getScene() : null;
    }

    @Override
    public final PaymentApi.PaymentInfo getPaymentInfo() {
        return delegate != null ? delegate.getPaymentInfo() : null;
    }

    @Override
    public final ServingMarker getMarker() {
        return delegate != null ? delegate.getMarker() : null;
    }

    @Override
    public final ServingRouter getServingRouter() {
        return delegate != null ? delegate.getServingRouter() : null;
    }

    @Override
    public final CancelProcessor getCancelProcessor() {
        return delegate != null ? delegate.getCancelProcessor() : null;
    }

    @Override
    public final boolean canShow(Activity activity) {
        // With no delegate every boolean query returns false, and void calls do nothing.
        return delegate != null && delegate.canShow(activity);
    }

    @Override
    public final void showDialog(Activity activity, String dialogMsg) {
        if (delegate != null) delegate.showDialog(activity, dialogMsg);
    }

    @Override
    public final void showFragment(FragmentActivity activity, String url) {
        // The second argument is passed on unchanged as the interface's tag.
        if (delegate != null) delegate.showFragment(activity, url);
    }

    @Override
    public final boolean isFinished() {
        return delegate != null && delegate.isFinished();
    }

    @Override
    public final boolean isServing() {
        return delegate != null && delegate.isServing();
    }

    @Override
    public final boolean hasPending() {
        return delegate != null && delegate.hasPending();
    }

    @Override
    public final boolean isCancelable() {
        return delegate != null && delegate.isCancelable();
    }

    @Override
    public final void notifyOrder(String json) {
        if (delegate != null) delegate.notifyOrder(json);
    }

}
