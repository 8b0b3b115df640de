package fb;

import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.InvokeMessage;

import ya.HybridWebView;

/** What hosts a page's bridge: its web view, the view's runtime record, and who hears each call before and after. */
public interface BridgeHost {

    FusionRuntimeInfo getRuntimeInfo();

    HybridWebView getWebView();

    InvokeHandler getInvokeHandler();

    interface InvokeHandler {
        void beforeInvoke(InvokeMessage message);

        void afterInvoke(InvokeMessage message);
    }
}
