package payapi;

import com.fin.pay.pay.IFinPayInitParam;

import payutil.PayListener;
import payutil.PayListenerHolder;
import payutil.PayLog;
import payutil.PayReporter;

public class DidipayAPI {

    public static final String TAG = "DidipayAPI";

    public static IFinPayInitParam initParam;

    public static void init(IFinPayInitParam param) {
        PayLog.info(TAG, "init");
        initParam = param;
    }

    public static IFinPayInitParam getInitParam() {
        // Falls back to the ServiceProvider only when init was not called; the loaded value is
        // cached for later calls.
        if (initParam == null) {
            PayLog.warn(TAG, "Load BizParam from ServiceProvider");
            initParam = (IFinPayInitParam) spi.ServiceLoader.load(IFinPayInitParam.class).get();
        }
        return initParam;
    }

    public static void setListener(PayListener listener) {
        PayListenerHolder.setListener(listener);
    }

    public static void setReporter(PayReporter reporter) {
        PayLog.setReporter(reporter);
    }
}
