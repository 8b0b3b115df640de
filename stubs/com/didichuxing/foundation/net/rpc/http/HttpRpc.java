// Stand-in for the RPC framework's HTTP call.
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class HttpRpc {
    private final HttpRpcRequest request;
    private final Call call;

    public HttpRpc(HttpRpcRequest request, Call call) {
        this.request = request;
        this.call = call;
    }

    public HttpRpcResponse execute() throws IOException {
        return new HttpRpcResponse(call.execute());
    }

    /** Runs the call in the background; the body is closed once onSuccess returns. */
    public void enqueue(final Callback callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                HttpRpcResponse res = new HttpRpcResponse(response);
                try {
                    callback.onSuccess(res);
                } finally {
                    res.close();
                }
            }
        });
    }

    /** Call callback. */
    public interface Callback {
        void onFailure(HttpRpcRequest request, IOException e);

        void onSuccess(HttpRpcResponse response);
    }
}
