// Stand-in for the web container SDK's bridge message: one call from a page's JS to a native module (or its answer).
package com.didi.onehybrid.jsbridge;

import java.util.Arrays;

public class InvokeMessage {

    private String traceId;
    private String module;
    private String function;
    private String rawArgs;
    private String version;
    private String protocol;
    private String callbackMode;
    private Object[] args;
    private String invokeFrom;

    /** A call that native code makes into the page: module, function and arguments are set after. */
    public InvokeMessage() {
    }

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
    public String getTraceId() {
        return traceId;
    }

    /** The module (namespace) called. */
    public String evtenor() {
        return module;
    }

    /** The function called (for an answer: the callback's id). */
    public String getFunction() {
        return function;
    }

    /** The arguments as the page sent them (JSON text). */
    public String getRawArgs() {
        return rawArgs;
    }

    /** The arguments, parsed. */
    public Object[] getArgs() {
        return args;
    }

    /** The bridge version the page speaks. */
    public String getVersion() {
        return version;
    }

    /** The original protocol text of the call. */
    public String getProtocol() {
        return protocol;
    }

    /** How results go back to the page. */
    public String getCallbackMode() {
        return callbackMode;
    }

    /** Where the call came from (e.g. "fusion"). */
    public void setInvokeFrom(String from) {
        this.invokeFrom = from;
    }

    /** The module (namespace) called. */
    public void setModule(String module) {
        this.module = module;
    }

    /** The function called. */
    public void setFunction(String function) {
        this.function = function;
    }

    /** The arguments (JSON array text). */
    public void setRawArgs(String rawArgs) {
        this.rawArgs = rawArgs;
    }

    @Override
    public String toString() {
        return "InvokeMessage{id=" + traceId + ", module=" + module + ", function=" + function
                + ", args=" + (args != null ? Arrays.toString(args) : rawArgs) + ", version=" + version
                + ", from=" + invokeFrom + "}";
    }
}
