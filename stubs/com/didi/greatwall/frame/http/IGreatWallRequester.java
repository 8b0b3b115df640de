// Stand-in for the GreatWall SDK's RPC service of the risk gateway; RpcServiceFactory builds its client.
package com.didi.greatwall.frame.http;

import com.didichuxing.foundation.rpc.RpcService;

public interface IGreatWallRequester extends RpcService {
}
