package xk;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Forwards every call to a loaded implementation. With none loaded, calls do nothing or return
 * null.
 */
public final class SfcServiceImpl implements SfcService {
    /**
     * Looked up once per instance at construction. It may be null.
     */
    public final SfcService delegate =
            serviceloader.ServiceRegistry.load(SfcService.class).get();

    /**
     * The tag value is ignored. It only selects this constructor signature.
     */
    public SfcServiceImpl(PrivateConstructorTag tag) {
        this();
    }

    public static final SfcServiceImpl getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The holder class defers creation until the first getInstance call. JVM class initialization
     * makes that creation happen once.
     */
    public static final class Holder {
        public static final SfcServiceImpl INSTANCE = new SfcServiceImpl((PrivateConstructorTag)null);
    }

    @Override
    public final Fragment getFragment() {
        SfcService service = this.delegate;
        return service != null ? service.getFragment() : null;
    }

    @Override
    public final void openPage(Context context, String url, String params) {

        SfcService service = this.delegate;
        if (service != null) {
            service.openPage(context, url, params);
        }

    }


    @Override
    public final sfcmodel.SessionInfo getSessionInfo() {

        SfcService service = this.delegate;
        return service != null ? service.getSessionInfo() : null;

    }

    @Override
    public final void openDialog(Context context, String json) {
        SfcService service = this.delegate;
        if (service != null) {
            service.openDialog(context, json);
        }
    }

    @Override
    public final void release() {
        SfcService service = this.delegate;
        if (service != null) {
            service.release();
        }
    }

    public SfcServiceImpl() {
    }
}
