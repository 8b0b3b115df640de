package z0;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;

import util.EnvUtils;

public class ServiceCreator {

    public static final String onlineBaseUrl = "";
    public static final String testBaseUrl = "";

    public static final String prodBaseUrl = "";
    public static final String offlineBaseUrl = "";

    public static final String SIGN_PARAM = "";

    public static Boolean isOnlineOverride;

    public static final boolean isOnline() {
    	return isOnlineOverride == null?!EnvUtils.isTestEnv():isOnlineOverride.booleanValue();
    }

    public static String getTestUrl() {
        return (isOnline() ? offlineBaseUrl + SIGN_PARAM : testBaseUrl);
    }

    public static String getBaseUrl() {
    	return (!isOnline() ? prodBaseUrl : onlineBaseUrl);
    }

    public static <T extends RpcService> T createService(Context context, Class<T> clazz, Object signParam) {
        if (null != signParam) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String json = gson.toJson(signParam);
            return new RpcServiceFactory(context).newRpcService(clazz, getBaseUrl() + SIGN_PARAM +  URLEncoder.encode(json));
        }
        return new RpcServiceFactory(context).newRpcService(clazz, getBaseUrl());
    }

    public static <T extends RpcService> T createServiceWithPath(Context context, Class<T> clazz, String pathSuffix, Object signParam) {
        if (null != signParam) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            String json = gson.toJson(signParam);
            return new RpcServiceFactory(context).newRpcService(clazz, pathSuffix + "" + (pathSuffix.endsWith("") ? "" : "") + SIGN_PARAM + URLEncoder.encode(json));
        }
        return new RpcServiceFactory(context).newRpcService(clazz, pathSuffix);
    }

    public static class ResultCode {
        public  static final int SUCCESS = 0;
    }

}
