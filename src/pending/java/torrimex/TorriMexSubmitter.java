package torrimex;

import android.content.Context;
import android.text.TextUtils;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.security.diface.appeal.model.EidAppealSubmitParam;
import com.didi.security.diface.appeal.model.SubmitResult;
import com.didichuxing.diface.utils.http.AbsHttpCallback;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.Gson;

import apiconfig.ApiHost;
import appealrpc.TorriMexRpcService;
import crypto.RequestCrypto;
import jsonparams.JsonUtils;
import jsonparams.ParamMapper;
import responsecrypto.ResponseDecryptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import urlutil.UrlBuilder;

/**
 * 人脸申诉信息提交
 **/
public class TorriMexSubmitter {
    /**
     * The endpoint name ends with the check name, so switching encryption changes the URL.
     */
    public static final String PLAIN_CHECK_NAME = "dd_face_eid_appeal_check_v3";
    public static final String ENCRYPTED_CHECK_NAME = "dd_face_eid_appeal_check_v3_encrypt";

    public String checkName;
    public Context context;
    public String checkFilePath;

    public TorriMexSubmitter(Context context) {
        this.context = context.getApplicationContext();
        // Encryption is read once here for the URL but again per request in submitAppeal; if the
        // flag changes in between, the body format and the endpoint can disagree.
        checkName = ApolloHolder.isEncryptionEnabled(BIZ_TYPE.TYPE_FACE.toString()) ? ENCRYPTED_CHECK_NAME : PLAIN_CHECK_NAME;
        checkFilePath = UrlBuilder.build(ApiHost.path + "/" + checkName);
    }

    public String getCheckName() {
        return checkName;
    }

    /**
     * 提交申诉信息
     */
    public void submitAppeal(EidAppealSubmitParam appealParam, final byte[] bufBody,
                             final AbsHttpCallback<SubmitResult> callback) {
        // 生成 SC 字段
        final byte[] key = RequestCrypto.generateKey();
        // The same per-request key encrypts the body and decrypts the reply, so it must live as
        // long as the callback.
        String sc = RequestCrypto.encryptKey(key);
        appealParam.put("sc", sc);

        String reqBody = new Gson().toJson(appealParam);
        // Query parameters always carry the plain request, including sc, whether or not the body
        // is encrypted.
        Map<String, Object> params = ParamMapper.toQueryParams(reqBody);
        Map headers = new HashMap<>();
        if(ApolloHolder.isEncryptionEnabled(BIZ_TYPE.TYPE_FACE.toString())){
            String enReq = RequestCrypto.encryptBody(reqBody, key);
            headers.put("enReq", enReq);
            headers.put("key", RequestCrypto.encryptKey(key));
        } else {
            // Replaces the headers map with a new one built from the plain request instead of
            // filling the old one.
            headers = ParamMapper.toBodyParams(reqBody);
        }
        RpcServiceFactory rpcFactory = new RpcServiceFactory(context);
        TorriMexRpcService rpcService = rpcFactory.newRpcService(TorriMexRpcService.class, checkFilePath);
        rpcService.submit(params, headers, new RpcService.Callback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        String decryptResponse = ResponseDecryptor.decrypt(response, key);
                        // An empty decrypted reply is reported as code 2; a transport error is
                        // code 1 with the exception message.
                        if (TextUtils.isEmpty(decryptResponse)) {
                            callback.onFailed(2, "server error");
                        } else {
                            callback.onSuccess((SubmitResult) JsonUtils.fromJson(decryptResponse, SubmitResult.class));
                        }
                    }

                    @Override
                    public void onFailure(IOException e) {
                            callback.onFailed(1, e.getMessage());
                    }
                });
    }

    public String getFilePath(){
        return checkFilePath;
    }

}
