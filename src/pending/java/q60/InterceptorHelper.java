package q60;

import okhttp3.Interceptor;

public class InterceptorHelper {

    /**
     * A null trace means the call was never attached; such calls are skipped.
     */
    public static void addInterceptor(Interceptor interceptor, CallTrace trace) {
        if (null != trace) {
            trace.tree.addInterceptor(interceptor);
        }
    }

    public static void finishInterceptor(Interceptor interceptor, CallTrace trace) {
        if (null != trace) {
            // The interceptor argument is not used; completion always applies to the trace's tree.
            trace.tree.complete();
        }
    }
}
