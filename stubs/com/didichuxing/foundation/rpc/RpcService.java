// Stand-in for the RPC framework's service marker; RpcServiceFactory builds the client of a sub-interface.
package com.didichuxing.foundation.rpc;

import java.io.IOException;

public interface RpcService {
    interface Callback<T> {
        void onSuccess(T value);

        void onFailure(IOException e);
    }
}
