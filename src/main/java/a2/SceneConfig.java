package a2;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import config.GlobalConfig;

public class SceneConfig {
    public final Context context;
    public final String greatId;//场景id
    public final String token;//令牌
    public final String data;//透传的内容
    public final boolean debug;//是否是测试模式
    public final String debugEnv;//测试环境ID
    public final String step;//步骤id
    public final String host;//为空时使用全局配置的host
    public final JSONObject params;//配置参数，其余字段均从中读取

    /**
     * All fields except context come from params, so a null params object leaves every field at
     * its default: empty strings and debug false.
     */
    private SceneConfig(Builder builder) {
        this.context = Builder.getContext(builder);
        this.params = Builder.getParams(builder);
        this.token = (String) optParam("token", "");
        this.greatId = (String) optParam("greatId", "");
        this.data = (String) optParam("data", "");
        // The cast is safe because a Boolean default makes optParam take the optBoolean branch.
        this.debug = (boolean) optParam("debug", false);
        this.debugEnv = (String) optParam("debugEnv", "");
        this.step = (String) optParam("step", "");
        this.host = (String) optParam("host", "");
    }

    public JSONObject getParams() {
        return params;
    }

    public String getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public Context getContext() {
        return context;
    }

    /**
     * An empty or missing host falls back to the global custom host.
     */
    public String getHost() {
        if (TextUtils.isEmpty(host))
            return GlobalConfig.custom_host;
        else
            return host;

    }

    public String getDebugEnv() {
        return debugEnv;
    }

    /**
     * The type of defaultValue decides which JSON getter is used. A default of any other type,
     * including null, returns the raw value, or null if the key is missing.
     */
    public <T> Object optParam(String key, T defaultValue) {
        if (params == null) {
            return defaultValue;
        }
        if (defaultValue instanceof String) {
            return params.optString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return params.optInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return params.optBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return params.optLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Double) {
            return params.optDouble(key, (Double) defaultValue);
        }
        return params.opt(key);
    }

    public boolean isDebug() {
        return debug;
    }

    public String getStep() {
        return step;
    }

    public String getGreatId() {
        return greatId;
    }

    /**
     * The output includes the token.
     */
    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("greatId", greatId);
            obj.put("token", token);
            obj.put("data", data);
            obj.put("debug", debug);
            obj.put("debugEnv", debugEnv);
            obj.put("step", step);
            obj.put("host", host);
            obj.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    public static final class Builder {

        private Context context;

        private JSONObject params;

        public Builder(Context context) {
            // Only the application context is kept, so a builder made from an activity does not
            // hold that activity.
            this.context = context.getApplicationContext();
        }

        private static JSONObject getParams(Builder builder) {
            return builder.params;
        }

        private static Context getContext(Builder builder) {
            return builder.context;
        }

        public SceneConfig build() {
            return new SceneConfig(this);
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

    }
}
