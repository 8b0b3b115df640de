// Stand-in for the RPC framework's HTTP call (obfuscated name kept as callers use it).
package com.didichuxing.foundation.net.rpc.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class hundredsixtyninevftshw_2 {
    private final hundredsixtyninesrujz_2 request;
    private final Call call;

    public hundredsixtyninevftshw_2(hundredsixtyninesrujz_2 request, Call call) {
        this.request = request;
        this.call = call;
    }

    public hundredsixtyninegszafuonv_2 execute() throws IOException {
        return new hundredsixtyninegszafuonv_2(call.execute());
    }

    /** Runs the call in the background; the body is closed once onSuccess returns. */
    public void hundredsixtyninepjvdafsd(final hundredsixtyninelzbzc_2 callback) {
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.onFailure(request, e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                hundredsixtyninegszafuonv_2 res = new hundredsixtyninegszafuonv_2(response);
                try {
                    callback.onSuccess(res);
                } finally {
                    res.close();
                }
            }
        });
    }

    /** Call callback. */
    public interface hundredsixtyninelzbzc_2 {
        void onFailure(hundredsixtyninesrujz_2 request, IOException e);

        void onSuccess(hundredsixtyninegszafuonv_2 response);
    }
}
