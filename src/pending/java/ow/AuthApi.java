package ow;

import ag.ParamConverter;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.security.diface.protocol.AuthCheckParam;
import com.didi.security.diface.protocol.AuthResult;
import com.didi.security.diface.protocol.AuthSynParam;
import com.didi.security.diface.protocol.AuthSyncResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.sytaro.Config;

import f00.JsonUtil;

import lf.ResponseDecoder;

import lw.AuthRpc;

import s40.DeviceInfo;

import tf.ReportManager;

import vz.Crypto;

/**
 * Sends face-auth sign and query requests. When the encryption switch is on, each request body is
 * encrypted with a freshly generated key. The response is decoded with that same stored key.
 */
public class AuthApi {
    public static final String SIGN_PATH = "/dd_face_auth_sign";
    public static final String SIGN_ENCRYPT_PATH = "/dd_face_auth_sign_encrypt";
    public static final String QUERY_UNSIGNED_PATH = "/dd_face_auth_query_unsigned";
    public static final String QUERY_UNSIGNED_ENCRYPT_PATH = "/dd_face_auth_query_unsigned_encrypt";

    public Context context;
    public byte[] signKey = null;
    public byte[] queryKey = null;

    public AuthApi(Context context) {
        this.context = context.getApplicationContext();
    }

    public void sign(final AuthSynParam param, final AbsHttpCallback<AuthSyncResult> callback) {
        // Extras are added before the map is built, so they end up inside the encrypted payload as
        // well.
        param.buildExtra("q", ReportManager.getEncodedToken());
        param.buildExtra("sdkVersion", ReportManager.getSdkVersion());
        param.buildExtra("clientOS", "Android" + DeviceInfo.getCountry());
        OneSdkParam oneSdkParam = ReportManager.getOneSdkParam();
        if (oneSdkParam != null) {
            param.buildExtra("sessionId", oneSdkParam.oneId);
        }

        param.buildExtra("channel", "1");

        Map<String, Object> paramMap = buildSignMap(param);
        final AuthRpc rpcService =
                new RpcServiceFactory(context).newRpcService(AuthRpc.class, signUrl());
        rpcService.request(paramMap, null, new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                // signKey is the key buildSignMap stored for the request. With encryption off it
                // keeps any earlier value, which is null before the first encrypted call.
                String decodeStr = ResponseDecoder.decode(response, signKey);
                if (TextUtils.isEmpty(decodeStr)) {
                    // Code 2 means the response decoded to nothing. Code 1 in onFailure means the
                    // transport itself failed.
                    callback.onFailed(2, "server error");
                } else {
                    callback.onSuccess((AuthSyncResult) JsonUtil.fromJson(decodeStr, AuthSyncResult.class));
                }
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailed(1, e.getMessage());
            }
        });
    }

    public final Map<String, Object> buildSignMap(AuthSynParam param) {
        // The switch is read here and again in signUrl(). An encrypted body is meant for the
        // _encrypt path and a plain map for the plain path.
        if (ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            Map<String, Object> map = new HashMap<String, Object>();
            JSONObject jsonObject = ParamConverter.convertToJSONObject(param);
            // A new key is made on every call and sent encoded next to the ciphertext, so the
            // server can decrypt it.
            signKey = Crypto.generateKey();
            map.put("enReq", Crypto.encrypt(jsonObject.toString(), signKey));
            map.put("key", Crypto.encodeKey(signKey));

            return map;
        } else {
            return ParamConverter.toMap(param);
        }
    }

    public final Map<String, Object> buildQueryMap(AuthCheckParam param) {
        if (ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString())) {
            Map<String, Object> map = new HashMap<String, Object>();
            JSONObject jsonObject = ParamConverter.convertToJSONObject(param);
            queryKey = Crypto.generateKey();
            map.put("enReq", Crypto.encrypt(jsonObject.toString(), queryKey));
            map.put("key", Crypto.encodeKey(queryKey));

            return map;
        } else {
            return ParamConverter.toMap(param);
        }
    }

    /**
     * Produces Config.path followed by one path, for example Config.path +
     * "/dd_face_auth_sign_encrypt", then passed through ReportManager.buildUrl.
     */
    public String signUrl() {
        return ReportManager.buildUrl(
                Config.path + ((ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString()
        ))
                ? SIGN_ENCRYPT_PATH
                : SIGN_PATH));
    }

    public String queryUrl() {
        return ReportManager.buildUrl(
                Config.path + ((ApolloHolder.isEncryptEnabled(BIZ_TYPE.TYPE_FACE.toString()))
                ? QUERY_UNSIGNED_ENCRYPT_PATH
                : QUERY_UNSIGNED_PATH));
    }

    /**
     * Mirrors sign() but uses queryKey, the query paths and AuthResult.
     */
    public void query(AuthCheckParam param, final AbsHttpCallback<AuthResult> callback) {
        param.buildExtra("q", ReportManager.getEncodedToken());
        param.buildExtra("sdkVersion", ReportManager.getSdkVersion());
        param.buildExtra("clientOS", "Android" + DeviceInfo.getCountry());
        OneSdkParam oneSdkParam = ReportManager.getOneSdkParam();
        if (oneSdkParam != null) {
            param.buildExtra("sessionId", oneSdkParam.oneId);
        }

        param.buildExtra("channel", "1");

        Map<String, Object> paramMap = buildQueryMap(param);
        final AuthRpc rpcService =
                new RpcServiceFactory(context).newRpcService(AuthRpc.class, queryUrl());
        rpcService.request(paramMap, null, new RpcService.Callback<String>() {
            @Override
            public void onSuccess(String response) {
                String decodeStr = ResponseDecoder.decode(response, queryKey);
                if (TextUtils.isEmpty(decodeStr)) {
                    callback.onFailed(2, "server error");
                } else {
                    callback.onSuccess((AuthResult) JsonUtil.fromJson(decodeStr, AuthResult.class));
                }
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailed(1, e.getMessage());
            }
        });
    }
}
