package df0;

import com.didichuxing.foundation.rpc.RpcService;

/** Result of a POI request: onSuccess with the reply, onFailure with the IO error. */
public interface RpcCallback<T> extends RpcService.Callback<T> {
}
