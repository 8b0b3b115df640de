package valrilin;

import com.didichuxing.foundation.rpc.RpcService;
import com.google.gson.Gson;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Forwards every call to target and returns its result.
 */
public class ServiceProxyHandler implements InvocationHandler {

    public Object target;

    public ServiceProxyHandler(Object target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        return method.invoke(target, args);
    }

    /**
     * Walks the arguments, separating nulls and RpcService callbacks from the rest; the Gson is
     * only created when there are arguments.
     */
    public final void inspectArgs(Method method,Object[] args) {
        String methodName = method != null ? method.getName() : "";

        int i;
        int size = args == null ? 0 : args.length;
        Gson gson =null;
        if (size > 0) {
            gson = new Gson();
        }

        for (i = 0; i < size; i++) {
            Object arg = args[i];
            if (null == arg) {

            } else if (arg instanceof RpcService.Callback) {

            } else {

            }
        }
    }
}
