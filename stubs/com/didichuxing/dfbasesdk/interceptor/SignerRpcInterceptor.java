// Stand-in for the face/security SDK's request signer: adds "sign", the MD5 hex of the request body, to the query.
package com.didichuxing.dfbasesdk.interceptor;

import com.didichuxing.foundation.net.rpc.http.Request;
import com.didichuxing.foundation.net.rpc.http.Response;
import com.didichuxing.foundation.rpc.RpcInterceptor;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignerRpcInterceptor implements RpcInterceptor<Request, Response> {

    @Override
    public Response intercept(RpcChain<Request, Response> chain) throws IOException {
        Request request = chain.getRequest();
        byte[] body = request.getBody() == null ? new byte[0] : request.getBody();
        return chain.proceed(request.toBuilder().addParam("sign", md5Hex(body)).build());
    }

    public static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
