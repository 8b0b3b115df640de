package com.didi.sdk.business.api;

/** Parameters of a web page opened in a given mode. */
public final class WebNavigation {

    private WebNavigation() {
    }

    public static final class Params {
        public final String params;
        public final int mode;
        public final boolean flag;

        Params(Builder b) {
            params = b.params;
            mode = b.mode;
            flag = b.flag;
        }

        public static final class Builder {
            private String params;
            private int mode;
            private boolean flag;

            /** The query added to the address, e.g. "oid=1". */
            public Builder setParams(String params) {
                this.params = params;
                return this;
            }

            public Builder setMode(int mode) {
                this.mode = mode;
                return this;
            }

            public Builder setFlag(boolean flag) {
                this.flag = flag;
                return this;
            }

            public Params build() {
                return new Params(this);
            }
        }
    }
}
