package p60;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * Interface of source of interceptors.
 * @see Interceptor
 * @see Interceptor#intercept(Interceptor.Chain)
 */
public interface InterceptorSource {
    /**
     * Each call returns a new empty list, so callers may add to it without affecting later calls
     * or other users of NONE.
     */
    InterceptorSource NONE = new InterceptorSource() {
        @Override
        public List<Interceptor> applicationInterceptors() {
            return new ArrayList<>();
        }

        @Override
        public List<Interceptor> networkInterceptors() {
            return new ArrayList<>();
        }
    };

    /**
     * Return a list of interceptors for the application.
     */
    List<Interceptor> applicationInterceptors();

    /**
     * Return a list of interceptors for the network.
     */
    List<Interceptor> networkInterceptors();
}
