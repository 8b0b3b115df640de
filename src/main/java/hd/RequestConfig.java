package hd;

import java.util.Map;

import javax.net.ssl.HostnameVerifier;

/**
 * 请求配置项
 */
public class RequestConfig {
    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public HostnameVerifier verifier;
    public Map<String, String> headers;

    /**
     * Copies every builder field; headers are shared, not copied, so later changes to the map are
     * visible here.
     */
    public RequestConfig(Builder builder) {
        this.connectTimeout = Builder.getConnectTimeout(builder);
        this.readTimeout = Builder.getReadTimeout(builder);
        this.writeTimeout = Builder.getWriteTimeout(builder);
        this.verifier = Builder.getVerifier(builder);
        this.headers = Builder.getHeaders(builder);
    }

    public static class Builder {
        /**
         * Each timeout defaults to 10000 unless its setter is called; no unit conversion or range
         * check is applied.
         */
        public long connectTimeout = 10000;
        public long readTimeout = 10000;
        public long writeTimeout = 10000;
        /**
         * Left null unless set, and no default verifier is supplied.
         */
        public HostnameVerifier verifier;
        /**
         * Left null unless set, so consumers must handle missing headers.
         */
        public Map<String, String> headers;

        public Builder() {
        }

        public Builder setVerifier(HostnameVerifier verifier) {
            this.verifier = verifier;
            return this;
        }

        public Builder setConnectTimeout(long timeout) {
            this.connectTimeout = timeout;
            return this;
        }

        public Builder setReadTimeout(long timeout) {
            this.readTimeout = timeout;
            return this;
        }

        public Builder setWriteTimeout(long timeout) {
            this.writeTimeout = timeout;
            return this;
        }

        public Builder setHeaders(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current values, so one builder can
         * produce several configs.
         */
        public RequestConfig build() {
            return new RequestConfig(this);
        }

        public static long getReadTimeout(Builder builder) {
            return builder.readTimeout;
        }

        public static long getConnectTimeout(Builder builder) {
            return builder.connectTimeout;
        }

        /**
         * Raw Map return type; the caller's assignment to Map<String, String> compiles only with
         * an unchecked warning.
         */
        public static Map getHeaders(Builder builder) {
            return builder.headers;
        }

        public static long getWriteTimeout(Builder builder) {
            return builder.writeTimeout;
        }

        public static HostnameVerifier getVerifier(Builder builder) {
            return builder.verifier;
        }
    }
}
