package com.didi.sdk.business.api;

/** How a web page is shown: title, title bar, extra query. */
public final class WebPageOptions {

    private WebPageOptions() {
    }

    public static final class Options {
        public final String title;
        public final boolean showTitleBar;
        public final String extraQuery;

        Options(Builder b) {
            title = b.title;
            showTitleBar = b.showTitleBar;
            extraQuery = b.extraQuery;
        }

        public static final class Builder {
            private String title;
            private boolean showTitleBar = true;
            private String extraQuery;

            public Builder setTitle(String title) {
                this.title = title;
                return this;
            }

            public Builder setShowTitleBar(boolean show) {
                this.showTitleBar = show;
                return this;
            }

            public Builder setExtraQuery(String query) {
                this.extraQuery = query;
                return this;
            }

            public Options build() {
                return new Options(this);
            }
        }
    }
}
