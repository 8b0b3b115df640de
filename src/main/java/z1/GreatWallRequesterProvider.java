package z1;

import android.content.Context;

import com.didi.greatwall.frame.http.IGreatWallRequester;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

public final class GreatWallRequesterProvider {

    public static volatile GreatWallRequesterProvider instance;

    /**
     * The context passed on the first call is the only one used; later contexts are ignored.
     */
    public static GreatWallRequesterProvider getInstance(Context context) {
        if(instance == null) {
            synchronized (GreatWallRequesterProvider.class) {
                if(instance == null) {
                    instance = new GreatWallRequesterProvider(context);
                }
            }
        }
        return instance;
    }

    public final IGreatWallRequester requester;

    /**
     * The base URL is read once here, so later GlobalConfig host changes do not reach this
     * requester.
     */
    public GreatWallRequesterProvider(Context context) {
        final RpcServiceFactory factory = new RpcServiceFactory(context);
        requester = factory.newRpcService(IGreatWallRequester.class, GreatWallUrls.getBaseUrl());
    }

    public IGreatWallRequester getRequester() {
        return requester;
    }

}
