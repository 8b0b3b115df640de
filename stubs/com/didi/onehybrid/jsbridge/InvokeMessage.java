// Stand-in for the web container SDK's bridge message: one call from a page's JS to a native module (or its answer).
package com.didi.onehybrid.jsbridge;

import java.lang.reflect.Method;
import java.util.Arrays;

public class InvokeMessage {

    private final String traceId;
    private final String module;
    private final String function;
    private final String rawArgs;
    private final String version;
    private final String protocol;
    private final String callbackMode;
    private Object[] args;
    private String invokeFrom;
    private Class<?> targetClass;
    private Method targetMethod;

    public InvokeMessage(String traceId, String module, String function, String rawArgs, Object[] args,
                         String version, String protocol, String callbackMode) {
        this.traceId = traceId;
        this.module = module;
        this.function = function;
        this.rawArgs = rawArgs;
        this.args = args;
        this.version = version;
        this.protocol = protocol;
        this.callbackMode = callbackMode;
    }

    /** The call's id, by which its callbacks and errors are matched. */
    public String s() {
        return traceId;
    }

    /** The module (namespace) called. */
    public String evtenor() {
        return module;
    }

    /** The function called (for an answer: the callback's id). */
    public String hundredsixtynineaonjhzzal() {
        return function;
    }

    /** The arguments as the page sent them (JSON text). */
    public String hundredsixtyninelzbzc() {
        return rawArgs;
    }

    /** The arguments, parsed. */
    public Object[] hundredsixtyninedshpfys() {
        return args;
    }

    /** The bridge version the page speaks. */
    public String hundredsixtynineyktik() {
        return version;
    }

    /** The original protocol text of the call. */
    public String hundredsixtyninemqtjq() {
        return protocol;
    }

    /** How results go back to the page. */
    public String b() {
        return callbackMode;
    }

    /** Where the call came from (e.g. "fusion"). */
    public void l(String from) {
        this.invokeFrom = from;
    }

    public void m(Class<?> targetClass) {
        this.targetClass = targetClass;
    }

    public void k(Method targetMethod) {
        this.targetMethod = targetMethod;
    }

    public void e(Object[] args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return "InvokeMessage{id=" + traceId + ", module=" + module + ", function=" + function
                + ", args=" + (args != null ? Arrays.toString(args) : rawArgs) + ", version=" + version
                + ", from=" + invokeFrom
                + ", target=" + (targetClass != null ? targetClass.getName() : null)
                + "#" + (targetMethod != null ? targetMethod.getName() : null) + "}";
    }
}
