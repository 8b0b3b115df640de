// Stand-in for the web container SDK's base web view: the platform WebView (FusionWebView stand-in) as the container's web view type.
package com.didi.onehybrid.android.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.webkit.WebSettings;

import com.didi.onehybrid.container.FusionWebView;

import java.util.HashMap;
import java.util.Map;

import db.JsValueCallback;

public class FusionBaseWebView extends FusionWebView implements webview.FusionWebView {

    private boolean needShowProgressBar = true;
    private final Map<Class<?>, Object> exportModules = new HashMap<>();

    public FusionBaseWebView(Context context) {
        super(context);
    }

    /** Whether the screen shows the loading progress of this view's pages. */
    public void setNeedShowProgressBar(boolean need) {
        needShowProgressBar = need;
    }

    public boolean isNeedShowProgressBar() {
        return needShowProgressBar;
    }

    /** The activity under the view's context (through context wrappers), or null. */
    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return getSettings();
    }

    /** Made with a constructor taking this view's type, else with the no-argument one; null when it has neither. */
    @Override
    public synchronized Object getExportModuleInstance(Class<?> moduleClass) {
        Object module = exportModules.get(moduleClass);
        if (module == null) {
            try {
                module = moduleClass.getConstructor(ya.HybridWebView.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                try {
                    module = moduleClass.getConstructor().newInstance();
                } catch (ReflectiveOperationException e2) {
                    return null;
                }
            }
            exportModules.put(moduleClass, module);
        }
        return module;
    }

    @Override
    public void evaluateJavascript(String script, JsValueCallback<String> callback) {
        evaluateJavascript(script, callback == null ? null : value -> callback.onReceiveValue(
                value != null ? value : (String) callback.defaultValue()));
    }
}
