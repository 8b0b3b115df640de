// Stand-in for the map SDK's RPC client builder: builds the client that a configured builder describes.
package maprpc;

import com.didichuxing.foundation.net.rpc.http.HttpRpcClient;

public final class MapRpcClientBuilder {
    private final HttpRpcClient.Builder builder;

    private MapRpcClientBuilder(HttpRpcClient.Builder builder) {
        this.builder = builder;
    }

    public static MapRpcClientBuilder from(HttpRpcClient.Builder builder) {
        return new MapRpcClientBuilder(builder);
    }

    public HttpRpcClient build() {
        return builder.build();
    }
}
