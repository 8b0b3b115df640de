// Stand-in for the map SDK's RPC client builder: builds the client that a configured builder describes.
package maprpc;

import com.didichuxing.foundation.net.rpc.http.hundredsixtynineqgqelbf_2;

public final class MapRpcClientBuilder {
    private final hundredsixtynineqgqelbf_2.hundredsixtyninelzbzc_2 builder;

    private MapRpcClientBuilder(hundredsixtynineqgqelbf_2.hundredsixtyninelzbzc_2 builder) {
        this.builder = builder;
    }

    public static MapRpcClientBuilder from(hundredsixtynineqgqelbf_2.hundredsixtyninelzbzc_2 builder) {
        return new MapRpcClientBuilder(builder);
    }

    public hundredsixtynineqgqelbf_2 build() {
        return builder.build();
    }
}
