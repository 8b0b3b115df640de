package a2;

import android.app.Activity;
import android.os.Bundle;

import com.didi.greatwall.frame.http.GreatWallHttp;
import com.didi.greatwall.frame.http.GreatWallResponse;
import com.didi.greatwall.frame.http.StartSceneResponseData;
import com.didi.sdk.util.SystemUtil;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import listener.ComponentListener;
import log.Logger;

/**
 * One instance tracks retries across recursive requests, and retryCount is never reset. It allows
 * at most two retries per instance: the count is compared before it is incremented, so 0 and 1
 * pass and 2 stops.
 */
public class SceneManager {
    private int retryCount;

    private Activity activity;
    private Logger logger = Logger.getLogger("ComponentManagerService");
    private Map<String, Object> requestParams = new HashMap<>();

    public SceneManager(Activity activity) {
        this.activity = activity;
        SystemUtil.init(activity.getApplicationContext());
    }

    /**
     * The extra values sent to the RPC are only the bundle copy. requestParams also collects cmd,
     * params and code, and is then passed to the final reporting call.
     */
    public void requestScene(final Bundle extParams, final ComponentListener componentListener) {
        GreatWallHttp.SceneService rpcService = new RpcServiceFactory(activity).newRpcService(GreatWallHttp.SceneService.class, GreatWallHttp.HOST);
        Map<String, Object> params = new HashMap<>();
        copyBundle(extParams, params);
        requestParams.putAll(params);
        requestParams.put("cmd", "REQCOMP");
        requestParams.put("params", toJson(extParams));
        rpcService.startScene(params, new RpcService.Callback<GreatWallResponse<StartSceneResponseData>>() {

            @Override
            public void onSuccess(GreatWallResponse<StartSceneResponseData> value) {
                logger.info("init scene success,retryCount = " + getRetryCount() + ",value = " + value);
                // Code 4 signals failure to the listener both here and in onFailure.
                if (value == null) {
                    componentListener.onResult(4, null);
                } else if (value.getData() == null) {
                    if (componentListener != null) {
                        componentListener.onResult(4, null);
                    }
                } else {
                    int status = value.getStatus();
                    StartSceneResponseData data = value.getData();
                    // A null data object is handled above, before the data object is used here.
                    requestParams.put("code", data.getCode());
                    JSONObject result = new JSONObject();
                    try {
                        JSONObject middleResult = new JSONObject();
                        middleResult.put("code", data.getCode());
                        middleResult.put("msg", data.getMsg());
                        result.put("result", middleResult);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    GreatWallHttp.HttpAction httpAction = GreatWallHttp.actionForStatus(status);
                    if (httpAction == GreatWallHttp.HttpAction.SUCCESS) {
                        GreatWallHttp.HttpAction secondAction = GreatWallHttp.actionForCode(data.getCode());
                        // Codes 100003 and 100001 continue to doBrick even when the second action
                        // is not SUCCESS. 100000 reports success directly.
                        if (secondAction == GreatWallHttp.HttpAction.SUCCESS || data.getCode() == 100003 || data.getCode() == 100001) {
                            StartSceneResponseData startSceneResponseData = value.getData();
                            if (componentListener != null) {
                                if (startSceneResponseData == null) {
                                    componentListener.onResult(4, result);
                                } else if (startSceneResponseData.getCode() == 100000) {
                                    componentListener.onResult(0, null);
                                } else {
                                    doBrick(extParams, componentListener, startSceneResponseData);
                                }
                            }
                        } else if (secondAction == GreatWallHttp.HttpAction.RETRY && getAndIncrementRetry() < 2) {
                            // A retry re-enters requestScene, and each completed attempt,
                            // including this one, reaches the final reporting call.
                            requestScene(extParams, componentListener);
                        } else {
                            if (componentListener != null) {
                                componentListener.onResult(4, result);
                            }
                        }
                    } else if (httpAction == GreatWallHttp.HttpAction.RETRY && getAndIncrementRetry() < 2) {
                        requestScene(extParams, componentListener);
                    } else {
                        if (componentListener != null) {
                            componentListener.onResult(4, result);
                        }
                    }
                }
                // This runs after every success-path branch, including those that triggered a
                // retry.
                com.didi.greatwall.frame.http.SceneRequestReport.report(requestParams);
            }

            @Override
            public void onFailure(IOException e) {
                logger.error("init scene onFailure", e);
                if (componentListener != null) {
                    componentListener.onResult(4, null);
                }
                // Code -1 marks a transport failure in the reported parameters.
                requestParams.put("code", -1);
                com.didi.greatwall.frame.http.SceneRequestReport.report(requestParams);
            }
        });
    }

    //根据返回码分发组件执行
    private void doBrick(Bundle params, ComponentListener componentListener, StartSceneResponseData responseData) {
        // Nothing is dispatched to a finishing activity, and in that case the listener is never
        // called.
        boolean finishing = activity.isFinishing();
        logger.debug("begin doBrick....... activity finish = " + finishing);
        if (finishing) {
            return;
        }
        // Any code other than these three leaves the listener without a result.
        if (responseData.getCode() == 100000) {
            if (componentListener != null) {
                componentListener.onResult(0, null);
            }
        } else if (responseData.getCode() == 100003) {
            new SceneRetrier().retry(activity, params, componentListener, responseData);
        } else if (responseData.getCode() == 100001) {
            new SceneRetrier().retry(activity, params, componentListener, responseData);
        }
    }

    /**
     * Values are put as raw bundle objects; a put that throws is logged and that key is skipped.
     */
    public static JSONObject toJson(Bundle bundle) {
        JSONObject jsonObject = new JSONObject();
        if (bundle != null) {
            Set<String> sets = bundle.keySet();
            for (String key : sets) {
                Object bundleValue = bundle.get(key);
                try {
                    jsonObject.put(key, bundle.get(key));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jsonObject;
    }

    /**
     * A null or empty bundle leaves the map unchanged, and existing keys in the map are
     * overwritten.
     */
    public static void copyBundle(Bundle bundle, Map<String, Object> map) {
        if (bundle == null || map == null) {
            return;
        }
        if (bundle.isEmpty()) {
            return;
        }
        for (String key : bundle.keySet()) {
            map.put(key, bundle.get(key));
        }
    }

    int getAndIncrementRetry() {
        return retryCount++;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
