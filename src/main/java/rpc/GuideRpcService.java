package rpc;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.QueryParameter;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Map;

/** Posts a guide request to the risk gateway address the service is made for; the answer comes as text, on the main thread (it drives the guide's dialogs). */
public interface GuideRpcService extends RpcService {
    @TargetThread(ThreadType.MAIN)
    void post(@BodyParameter("") Map<String, Object> body, @QueryParameter("") Map<String, Object> query,
              RpcService.Callback<String> callback);
}
