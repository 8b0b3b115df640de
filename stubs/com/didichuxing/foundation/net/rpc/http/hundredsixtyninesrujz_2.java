// Stand-in for the RPC framework's HTTP request (obfuscated name kept as callers use it).
package com.didichuxing.foundation.net.rpc.http;

public class hundredsixtyninesrujz_2 {
    public final String url;

    public hundredsixtyninesrujz_2(hundredsixtynineeurcnd_2 builder) {
        this.url = builder.url;
    }

    public String getUrl() {
        return url;
    }

    /** Request builder. */
    public static class hundredsixtynineeurcnd_2 {
        String url;

        /** Sets the URL. */
        public hundredsixtynineeurcnd_2 hundredsixtyninedaemm(String url) {
            this.url = url;
            return this;
        }

        public hundredsixtyninesrujz_2 build() {
            return new hundredsixtyninesrujz_2(this);
        }
    }
}
