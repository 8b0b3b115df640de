package p60;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import okhttp3.Dns;
import okhttp3.Interceptor;

/**
 * Holds the components used to set up HTTP requests: cookie handling, dispatcher,
 * cache, authenticator, interceptors, DNS and the user agent.
 */

public class ClientConfig {
    /**
     * Fields are public, so code outside the builder can reassign them and bypass the defaults the
     * builder installs.
     */
    public ClientCookieJar cookieJar;
    public network.ClientDispatcher dispatcher;
    public ClientCache cache;
    public ClientAuthenticator authenticator;
    public InterceptorSource interceptorSource;
    public ClientCookieStore cookieStore;
    public Interceptor interceptor;
    public Dns dns;
    /**
     * Static and shared by every instance, so setting it through any builder changes the value
     * seen by all configurations, including NONE.
     */
    public static String userAgent = "";
    /**
     * Built during class initialisation, so it carries the builder defaults.
     */
    public static final ClientConfig NONE = new ClientConfig.Builder().build();

    /**
     * A directly constructed instance has every field null, so the non-null getters return null
     * until values are assigned.
     */
    public ClientConfig() {
    }

    @NonNull
    public Dns getDns() {
        return dns;
    }

    @NonNull
    public InterceptorSource getInterceptorSource() {
        return interceptorSource;
    }

    @NonNull
    public ClientAuthenticator getAuthenticator() {
        return authenticator;
    }

    @NonNull
    public ClientCookieJar getCookieJar() {
        return cookieJar;
    }

    @NonNull
    public ClientCache getCache() {
        return cache;
    }

    @NonNull
    public network.ClientDispatcher getDispatcher() {
        return dispatcher;
    }

    /**
     * No default is installed for this field, so it stays null unless setInterceptor is called.
     */
    @Nullable
    public Interceptor getInterceptor() {
        return interceptor;
    }

    @NonNull
    public ClientCookieStore getCookieStore() {
        return cookieStore;
    }

    /**
     * Builder for {@link ClientConfig} which contains the default configuration.
     */
    public static class Builder {
        private ClientConfig client;

        /**
         * Every component except the single interceptor starts from a no-op or system default, so
         * build() without setters yields a usable configuration.
         */
        public Builder() {
            client = new ClientConfig();
            client.setCookieJar(ClientCookieJar.NONE);
            client.setCookieStore(ClientCookieStore.NONE);
            client.setInterceptorSource(InterceptorSource.NONE);
            client.setDns(Dns.SYSTEM);
            client.setAuthenticator(ClientAuthenticator.NONE);
            client.setCache(ClientCache.NONE);
            client.setDispatcher(network.ClientDispatcher.NONE);
            // The value is shared by all configurations, so only an unset one gets the default.
            if (userAgent == null) {
                userAgent = "";
            }
        }

        /**
         * Set default userAgent
         *
         * @param userAgent
         */
        public Builder setUserAgent(String userAgent) {
            // Writes the static field, so the last builder to call this wins for every
            // configuration.
            ClientConfig.userAgent = userAgent;
            return this;
        }

        /**
         * Set a dispatcher
         *
         * @param dispatcher
         */
        public Builder setDispatcher(network.ClientDispatcher dispatcher) {
            // Setters pass values through unchecked; passing null replaces the default and breaks
            // the non-null contract of the matching getter.
            client.setDispatcher(dispatcher);
            return this;
        }

        /**
         * Set cache for the client
         *
         * @param cache
         */
        public Builder setCache(ClientCache cache) {
            client.setCache(cache);
            return this;
        }

        /**
         * Set authenticator for the client
         *
         * @param authenticator
         */
        public Builder setAuthenticator(ClientAuthenticator authenticator) {
            client.setAuthenticator(authenticator);
            return this;
        }

        /**
         * Set {@link Dns} for DNS lookups.
         *
         * @param dns
         */
        public Builder setDns(Dns dns) {
            client.setDns(dns);
            return this;
        }

        /**
         * Set a store for cookies persistence.
         *
         * @param cookieStore
         */
        public Builder setCookieStore(ClientCookieStore cookieStore) {
            client.setCookieStore(cookieStore);
            return this;
        }

        /**
         * Set a jar for cookies management.
         *
         * @param cookieJar
         */
        public Builder setCookieJar(ClientCookieJar cookieJar) {
            client.setCookieJar(cookieJar);
            return this;
        }

        /**
         * Set the source of interceptors
         *
         * @param interceptorSource
         */
        public Builder setInterceptorSource(InterceptorSource interceptorSource) {
            client.setInterceptorSource(interceptorSource);
            return this;
        }

        /**
         * Set an interceptor for the client
         *
         * @param interceptor
         */
        public Builder setInterceptor(Interceptor interceptor) {
            client.setInterceptor(interceptor);
            return this;
        }

        /**
         * Return the {@link ClientConfig} with the configured cookieJar, cookieStore,
         * cache, dns, authenticator, dispatcher and interceptors.
         */
        public ClientConfig build() {
            // Returns the same mutable instance each time, so further setter calls on this builder
            // also change configurations already built.
            return client;
        }
    }

    private void setCookieJar(ClientCookieJar cookieJar) {
        this.cookieJar = cookieJar;
    }

    private void setCookieStore(ClientCookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    private void setInterceptorSource(InterceptorSource interceptorSource) {
        this.interceptorSource = interceptorSource;
    }

    private void setInterceptor(Interceptor interceptor) {
        this.interceptor = interceptor;
    }

    private void setCache(ClientCache cache) {
        this.cache = cache;
    }

    private void setDns(Dns dns) {
        this.dns = dns;
    }

    private void setAuthenticator(ClientAuthenticator authenticator) {
        this.authenticator = authenticator;
    }

    private void setDispatcher(network.ClientDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
