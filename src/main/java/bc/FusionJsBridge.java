package bc;

import android.os.Looper;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.container.FusionWebView;
import com.didi.onehybrid.container.HybridableContainer;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;

import fb.BridgeHost;
import gc.WebUtilsKt;
import ic.FusionLog;
import ya.HybridWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONObject;

public class FusionJsBridge implements JsBridge {

    public static final String TAG = "WebViewJavascriptBridge";

    public long callbackId = 0;

    private static final AtomicLong NEXT_CALLBACK_ID = new AtomicLong();

    public HybridWebView webView;

    /**
     * Initialised once when the class loads.
     */
    @Deprecated
    public static Map<String, ExportMethodRegistry> namespaceMap = ModuleRegistry.getNamespaces();

    public FusionRuntimeInfo runtimeInfo;

    public BridgeHost hybridContext;

    /**
     * runtimeInfo stays null unless the container's view is a FusionWebView. invoke() and the
     * error paths dereference it.
     */
    @Deprecated
    public FusionJsBridge(HybridableContainer container) {
        webView = container.getWebView();
        if (webView instanceof FusionWebView) {
            runtimeInfo = ((FusionWebView) webView).getFusionRuntimeInfo();
        }
    }

    public FusionJsBridge(HybridWebView webView, FusionRuntimeInfo runtimeInfo) {
        this.runtimeInfo = runtimeInfo;
        this.webView = webView;
    }

    /**
     * hybridContext is set only here. Without it, the before and after hooks go to FusionEngine
     * instead.
     */
    public FusionJsBridge(BridgeHost hybridContext) {
        this.hybridContext = hybridContext;
        runtimeInfo = hybridContext.getRuntimeInfo();
        webView = hybridContext.getWebView();
    }

    public final void logInvokeError(Exception e, InvokeMessage invokeMessage, HybridWebView webView) {
        // Stays empty when there is no view or the view has no URL.
        String errorUrl = "";
        if (webView != null && webView.getUrl() != null) {
            errorUrl = webView.getUrl();
        }
        String detail = invokeMessage.toString();
        String errorStr = "Bridge invoke Detail:\n" + detail +
                "\nError occur in :" + errorUrl + "\n";

        FusionLog.d(TAG, "Invoke ERROR :************ " + errorStr + "*******************");
        FusionLog.d(TAG, "ERROR :************ " + e.getMessage() + "*******************");
        e.printStackTrace();
    }

    public final void evaluate(HybridWebView webView, String jsCommand) {
        webView.evaluateJavascript(jsCommand, null);
    }

    public final void trackInvoke(InvokeMessage message) {
        try {
            // Samples about 1 call in 1000. Math.random()*1000 lies in [0, 1000), and only values
            // below 1 are tracked, a probability of 0.1%.
            double r = Math.random() * 1000;
            if (r < (double) 1) {
                Map<String, Object> map = new HashMap<>();
                map.put("url", runtimeInfo.getPageRecord().getPageUrl());
                map.put("bridge_name", message.getFunction());
                map.put("bridge_module", message.evtenor());
                map.put("invoke_version", message.getVersion());
                map.put("org_protocol", message.getProtocol());
                WebUtilsKt.trackEvent("pub_fusion_bridge_invoke_bt", map);
            }
        } catch (Throwable e) {
            FusionLog.w("Waring : trackEvent error *************** " + e.getMessage() + " *****************");
            e.printStackTrace();
        }
    }

    @Deprecated
    public void invokeFromJs(String result) {
        // An unparsable message is dropped silently. Exceptions from invoke are logged to the log
        // and to the page console.
        InvokeMessage invokeMessage = MessageParser.parse(result);
        if (invokeMessage != null) {
            invokeMessage.setInvokeFrom("fusion");
            try {
                invoke(invokeMessage);
            } catch (Exception e) {
                String message = "Fusion handle InvokeFromJs, error: message -> " + invokeMessage.toString()
                        + " error ->" + e.getMessage();
                FusionLog.d(TAG, message);
                consoleError(TAG + message);
                e.printStackTrace();
            }
        }

    }

    public final void alert(String text) {
        String jsStr = String.format("javascript:window.alert(%s);", jsString(text));
        executeCallJs(jsStr);
    }

    public final void invokeJsMethod(HybridWebView webView, String targetNamespace,
                                String targetMethod, String args) {
        InvokeMessage invokeMessage = new InvokeMessage();
        invokeMessage.setModule(targetNamespace);
        invokeMessage.setFunction(targetMethod);
        invokeMessage.setRawArgs(args);
        // args is inserted unquoted and must already be JSON array text. Namespace and method are
        // quoted.
        String jsCommond = String.format("javascript:Fusion.invokeJSMethod(%s, %s, %s);",
                new Object[]{jsString(invokeMessage.evtenor()), jsString(invokeMessage.getFunction()),
                        invokeMessage.getRawArgs()});
        executeCallJs(jsCommond);
    }

    /**
     * for js invoke native
     * 如果消息无法解析或调用异常，将返回 null
     */
    @Nullable
    @Override
    public Object invokeNativeMethod(@NotNull String msg, @NotNull String invokeFrom) {
        InvokeMessage message = MessageParser.parse(msg);
        if (message != null) {
            message.setInvokeFrom(invokeFrom);
            try {
                return invoke(message);
            } catch (Exception e) {
                String error = "Fusion invoke NativeMethod, error : message -> " + message.toString()
                        + " error ->" + e.getMessage();
                FusionLog.d(TAG, error);
                consoleError(TAG + error);
                e.printStackTrace();
            }
        }
        return null;
    }

    public final Object executeTargetMethod(HybridWebView webView, Class targetClass, Method targetMethod, InvokeMessage invokeMessage) {
        Class[] methodParamTypes = targetMethod.getParameterTypes();
        // The new argument handling is used only when this toggle's allow() is
        // true and execute_version is anything other than version_old.
        IToggle toggle = Apollo.getToggle("fusion_new_execute_target_method");
        boolean useNewVersion = false;
        if (toggle.allow()) {
            Object version = toggle.getExperiment().getParam("execute_version", "version_old");
            if (!"version_old".equals(version)) {
                useNewVersion = true;
            }
        }
        Object[] args = null;
        args = handleMethodParam(webView, targetMethod, methodParamTypes, invokeMessage, useNewVersion);
        boolean isStatic = Modifier.isStatic(targetMethod.getModifiers());

        try {
            // For a static method Method.invoke ignores the receiver. Instance methods run on the
            // module instance the web view returns for the class.
            if (isStatic) {
                return targetMethod.invoke(targetClass, args);
            } else {
                return targetMethod.invoke(webView.getExportModuleInstance(targetClass), args);
            }
        } catch (IllegalAccessException e) {
            handleInvokeException(e, "executeTargetMethod", targetMethod.getName(), invokeMessage, useNewVersion, webView);
        } catch (InvocationTargetException e1) {
            handleInvokeException(e1, "executeTargetMethod", targetMethod.getName(), invokeMessage, useNewVersion, webView);
        } catch (IllegalArgumentException e2) {
            handleInvokeException(e2, "executeTargetMethod", targetMethod.getName(), invokeMessage, useNewVersion, webView);
        } catch (NullPointerException e3) {
            handleInvokeException(e3, "executeTargetMethod", targetMethod.getName(), invokeMessage, useNewVersion, webView);
        }
        // Returns null after any caught failure, and the failure has already been reported.
        // Callers cannot tell this apart from a method that returns null or void.
        return null;
    }

    public final void consoleLog(String text) {
        String jsStr = String.format("javascript:console.log(%s);", jsString(text));
        executeCallJs(jsStr);
    }

    @Deprecated
    public Object invokeNative(@NotNull String msg) {
        return invokeNativeMethod(msg, "fusion");
    }

    public final Object[] handleMethodParam(HybridWebView webView, Method targetMethod, Class<?>[] methodParamTypes,
                                       InvokeMessage invokeMessage, boolean useNewVersion) {
        Object[] args = null;
        try {
            args = invokeMessage.getArgs();
            String invokeVersion = invokeMessage.getVersion();
            int paramLength = methodParamTypes.length;
            int argLength = args.length;

            // Only the new version adjusts the argument count. On the old path a count mismatch is
            // passed on unchanged, and Method.invoke rejects it with IllegalArgumentException,
            // which executeTargetMethod reports.
            if (useNewVersion) {
                if (argLength > paramLength) {
                    if (paramLength != 0) {
                        String msg = "WebViewJavascriptBridge -Fusion handleMethodParam, invoke " + targetMethod.getName()
                                + " method, args is more than params that cause the Exception, please check args";
                        consoleError(msg);
                        // Caught by the handler at the end of this method, which reports it and
                        // returns null.
                        throw new IllegalArgumentException("invoke method args number is more than param");
                    } else {
                        String msg = "WebViewJavascriptBridge -Fusion handleMethodParam, invoke " + targetMethod.getName()
                                + " method doesn't need any param, Redundant args have been automatically removed";
                        consoleError(msg);
                        // A null argument array is accepted by Method.invoke for a method with no
                        // parameters.
                        args = null;
                    }
                }

                if (argLength < paramLength) {
                    // Missing trailing arguments become null. Example: two args for a
                    // three-parameter method gives [a, b, null]. A null callback in the last slot
                    // is then filled by the branch below.
                    Object[] temArgs = new Object[paramLength];
                    System.arraycopy(args, 0, temArgs, 0, args.length);
                    args = temArgs;
                    String msg = "WebViewJavascriptBridge - handleMethodParam, invoke " + targetMethod.getName()
                            + " method, args is less than params, auto resize argLength to paramLength";
                    consoleLog(msg);
                }
            }

            for (int i = 0; i < paramLength; i++) {
                Class paramClass = methodParamTypes[i];
                if (paramClass.isInterface()) {
                    if (paramClass == CallbackFunction.class) {
                        // 回调为最后一个参数且参数不足时，补上一个空回调
                        if (i == paramLength - 1  && args.length < paramLength) {
                            Object[] aArgs = new Object[args.length + 1];
                            System.arraycopy(args, 0, aArgs, 0, args.length);
                            aArgs[i] = new CallbackFunction() {
                                @Override
                                public void onCallBack(Object... args) {
                                }
                            };
                            args = aArgs;
                        } else {
                            // A null callback is replaced with a no-op so the target method can
                            // call it without a null check.
                            if (args[i] == null) {
                                args[i] = new CallbackFunction() {
                                    @Override
                                    public void onCallBack(Object... args) {
                                    }
                                };
                                String msg = "WebViewJavascriptBridge - handleMethodParam, method: " + targetMethod.getName() +
                                        ", CallbackFunction is null, auto create a new CallbackFunction";
                                consoleLog(msg);
                            } else {
                                if ("ancient".equals(invokeVersion)) {
                                    // Ancient callers must send the callback id as an Integer. Any
                                    // other type throws ClassCastException, which the catch below
                                    // reports as a parameter error.
                                    int callbackId = (Integer) args[i];
                                    args[i] = new AncientCallbackToJS(this, callbackId, invokeMessage.getTraceId(),
                                            runtimeInfo);
                                    String msg = "WebViewJavascriptBridge - handleMethodParam, method: " + targetMethod.getName() +
                                            ", invoke from: " + invokeVersion + ", Converted to AncientCallbackToJS";
                                    consoleLog(msg);
                                } else if ("previous".equals(invokeVersion)) {
                                    String jsCallbackMode = invokeMessage.getCallbackMode();
                                    String callbackId = String.valueOf(args[i]);
                                    args[i] = new PreviousCallbackToJS(this, jsCallbackMode, callbackId,
                                            invokeMessage.getTraceId(), runtimeInfo);
                                    String msg = "WebViewJavascriptBridge - handleMethodParam, method: " + targetMethod.getName() +
                                            ", invoke from: " + invokeVersion + ", Converted to PreviousCallbackToJS";
                                    consoleLog(msg);
                                } else {
                                    String callbackId = String.valueOf(args[i]);
                                    args[i] = new DefaultCallbackToJS(this, callbackId, invokeMessage.getTraceId(),
                                            runtimeInfo);
                                    String msg = "WebViewJavascriptBridge - handleMethodParam, method: " + targetMethod.getName() +
                                            ", invoke from: " + invokeVersion + ", Converted to DefaultCallbackToJS";
                                    consoleLog(msg);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            handleInvokeException(e, "handleMethodParam", targetMethod.getName(), invokeMessage, useNewVersion, webView);
            return null;
        }
        return args;
    }

    public final void handleInvokeException(Exception e, String location, String targetMethodName, InvokeMessage invokeMessage,
                                       boolean useNewVersion, HybridWebView webView) {
        Map<String, Object> params = new HashMap<>();
        params.put("error_type", e.getClass().getName());
        params.put("error_message", e.getMessage());
        // Records which argument path was active and the line number of the first stack frame.
        params.put("error_location", new StringBuilder().append("-version: ").append(useNewVersion ? "new " : "old ").append("-at: ").append(location)
                .append(" -inline:").append(e.getStackTrace() != null ? e.getStackTrace()[0].getLineNumber() : " -1").toString());
        params.put("bridge_target_method", targetMethodName);
        params.put("bridge_args", invokeMessage.getRawArgs());
        params.put("bridge_origin", invokeMessage.getVersion());
        String url = "";
        if (webView != null && webView.getUrl() != null) {
            url = webView.getUrl();
        }
        params.put("accident_scene", url);
        Omega.trackEvent("tech_fusion_jsbridge_params_error", params);
        String msg = "WebViewJavascriptBridge - handleException, wrong args caused the Exception: " + e.getMessage()
                + ", method: " + targetMethodName + ", please check args";
        consoleError(msg);
        IToggle debugModeToggle = Apollo.getToggle("webview_debug_monitor_enable");
        // The alert appears only when the debug monitor toggle is on or
        // FusionEngine.isDebug() is true. Otherwise the error goes only to
        // tracking, the console and the log.
        if ((debugModeToggle != null && debugModeToggle.allow()) || FusionEngine.isDebug()) {
            alert(targetMethodName + "参数错误，请比对参数类型及个数");
        }
        // Parameter errors are recorded against the message as code 401, the same code listed for
        // reportErrorCode.
        runtimeInfo.recordBridgeCode(invokeMessage.getTraceId(), "401");
        logInvokeError(e, invokeMessage, webView);
    }

    @Deprecated
    public ExportMethodRegistry getNamespace(String name) {
        return ModuleRegistry.getNamespaces().get(name);
    }

    // 待废弃
    @Deprecated
    public JSONArray getExportModules() {
        return ModuleRegistry.getExportModules();
    }
    @Override
    public void executeCallJs(@NotNull final String jsCommond) {
        FusionLog.d(TAG, "executeCallJS : jsCommond is " + jsCommond);
        // Script evaluation runs on the main thread. Calls from other threads are posted to the
        // view, so they run later and in the order they were posted.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            evaluate(webView, jsCommond);
        } else {
            webView.getView().post(new Runnable() {
                @Override
                public void run() {
                    evaluate(webView, jsCommond);
                }
            });
        }
    }

    @Override
    public void callJs(@Nullable String targetNamespace, @Nullable String targetMethod, @Nullable Object... args) {
        JSONArray list = new JSONArray();
        int argsLength = args == null ? 0 : args.length;
        for (int i = 0; i < argsLength; ++i) {
            Object object = args[i];
            if (object instanceof CallbackFunction) {
                // Ids come from a counter shared by all bridges, starting at 1. Each callback is
                // stored in the shared registry under its id, and JS receives a placeholder string
                // instead. For example, the third callback sent by any bridge becomes "__${3}__".
                callbackId = NEXT_CALLBACK_ID.incrementAndGet();
                String id = String.valueOf(callbackId);
                // 返回js函数
                String tag = String.format("__${%s}__", id);
                ModuleRegistry.getCallbacks().put(id, (CallbackFunction)object);
                list.put(tag);
            } else {
                list.put(object);
            }
        }
        invokeJsMethod(this.webView, targetNamespace, targetMethod, list.toString());
    }

    @Override
    public void callbackJs(@NotNull String callbackId, @NotNull String callbackValue) {
        // callbackValue is inserted unquoted, so it must already be a valid JS expression such as
        // JSON text. Only the id is quoted.
        executeCallJs(String.format("javascript:Fusion.callbackJS(%s, %s);", jsString(callbackId), callbackValue));
    }

    /**
     * Wraps the text in double quotes with JSON escaping, so it can be embedded as a JS string
     * literal. A null value becomes the text "null".
     */
    private static String jsString(Object value) {
        return JSONObject.quote(String.valueOf(value));
    }

    public final void consoleError(String text) {
        String jsStr = String.format("javascript:console.error(%s);", jsString(text));
        executeCallJs(jsStr);
    }

    @Deprecated
    public static void registerModule(String namespace, Class targetClass) {
        ModuleRegistry.register(namespace, targetClass);
    }

    @Deprecated
    public FusionRuntimeInfo createRuntimeInfo() {
        return new FusionRuntimeInfo();
    }

    /**
     * Hook failures are logged and swallowed, so they never stop the target method from running.
     */
    public final void beforeInvokeJs(InvokeMessage message) {
        try{
            FusionLog.d(TAG, "beforeInvokeJs: " + message.toString());
            if (hybridContext != null) {
                hybridContext.getInvokeHandler().beforeInvoke(message);
            } else {
                FusionEngine.getHooks().getInvokeHandler().beforeInvoke(message);
            }
        } catch (Throwable e) {
            FusionLog.d(TAG, "invoke Waring: beforeInvokeJSMethod *********** " + e.getMessage() + " ******************");
            e.printStackTrace();
        }
    }

    /**
     * error code:
     * 400 bridge目标方法或类未找到
     * 401 bridge参数错误
     * 403 bridge命名空间未找到
     */
    public final void reportErrorCode(InvokeMessage message, String errorCode) {
        Omega.trackEvent("tone_p_x_fusion_jsbridge", errorCode);
        runtimeInfo.recordBridgeCode(message.getTraceId(), errorCode);
    }

    /**
     * Order matters. The runtime info sees the message first. The before and after hooks run only
     * when both class and method are found. A null pair reports 403, and a null member reports
     * 400. Tracking runs on every path.
     */
    public Object invoke(InvokeMessage message) {
        runtimeInfo.recordInvoke(message);
        Pair<Class, Method> target = ModuleRegistry.find(message.evtenor(), message.getFunction());
        Object result = null;
        if (target != null) {
            Class targetNamespace = target.getFirst();
            Method targetMethod = target.getSecond();
            if (targetNamespace != null && targetMethod != null) {
                beforeInvokeJs(message);
                result = executeTargetMethod(webView, targetNamespace, targetMethod, message);
                afterInvoke(message);
            } else {
                String msg = "invoke targetMethod or targetClass is null";
                FusionLog.d(getClass().getSimpleName(), "invoke error: *************** " + msg + " ***************");
                reportErrorCode(message, "400");
            }
        } else {
            String msg = "invoke targetNamespace is null";
            FusionLog.d(getClass().getSimpleName(), "invoke error: *************** " + msg + " ***************");
            reportErrorCode(message, "403");
        }
        trackInvoke(message);
        return result;
    }

    public final void afterInvoke(InvokeMessage message) {
        try{
            FusionLog.d(TAG, "afterInvokeJs: " + message.toString());
            if (hybridContext != null) {
                hybridContext.getInvokeHandler().afterInvoke(message);
            } else {
                FusionEngine.getHooks().getInvokeHandler().afterInvoke(message);
            }
        } catch (Throwable e) {
            FusionLog.d(TAG, "invoke Waring: afterInvokeJSMethod *********** " + e.getMessage() + " ******************");
            e.printStackTrace();
        }
    }

    @Override
    public void handleResponse(@NotNull String callbackString) {
        InvokeMessage invokeMessage = MessageParser.parse(callbackString);
        if (invokeMessage != null) {
            // Callbacks are looked up by the message's getFunction() value. Unknown
            // ids are ignored.
            CallbackFunction callbackFunction = ModuleRegistry.getCallbacks().get(invokeMessage.getFunction());
            if (callbackFunction != null) {
                Object[] finalResponseData = invokeMessage.getArgs();
                callbackFunction.onCallBack(finalResponseData);
                // Removed after the call, so each id is answered at most once. If onCallBack
                // throws, the entry stays registered.
                ModuleRegistry.getCallbacks().remove(invokeMessage.getFunction());
                FusionLog.d(TAG, "handleResponseFromJS :response is  " + invokeMessage.toString());
            }
        }
    }
}
