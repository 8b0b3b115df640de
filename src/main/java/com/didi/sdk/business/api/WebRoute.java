package com.didi.sdk.business.api;

/** How a web page is opened: extra query and open type. */
public final class WebRoute {

    private WebRoute() {
    }

    public static final class Options {
        public final String query;
        public final int openType;

        Options(Builder b) {
            query = b.query;
            openType = b.openType;
        }

        public static final class Builder {
            private String query;
            private int openType;

            public Builder setQuery(String query) {
                this.query = query;
                return this;
            }

            public Builder setOpenType(int openType) {
                this.openType = openType;
                return this;
            }

            public Options build() {
                return new Options(this);
            }
        }
    }
}
