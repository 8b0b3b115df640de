package request;

import android.content.Context;

import org.json.JSONObject;

/** A JSON request of the face network: its parameters, sent as the body. */
public final class HttpRequest {
    public final Context context;
    public final JSONObject params;

    HttpRequest(Builder builder) {
        this.context = builder.context;
        this.params = builder.params == null ? new JSONObject() : builder.params;
    }

    public static final class Builder {
        private final Context context;
        private JSONObject params;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public HttpRequest build() {
            return new HttpRequest(this);
        }
    }
}
