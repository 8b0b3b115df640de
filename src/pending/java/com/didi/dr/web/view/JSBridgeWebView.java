package com.didi.dr.web.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import w0.BubbleBitmapParams;
import w0.JsBridgeHelper;

import x0.BridgeWebViewClient;

/**
 * WebView base that wires a JS bridge; subclasses supply the handlers, the client and the
 * attach/detach hooks.
 */
public abstract class JSBridgeWebView extends WebView {

    public JsBridgeHelper jsBridgeHelper;

    public JsBridgeHelper getJsBridgeHelper() {
        return jsBridgeHelper;
    }

    public JSBridgeWebView(Context context) {
        super(context);
        // Every constructor ends here, so subclass fields are not yet initialised when
        // registerHandlers and createWebViewClient run.
        initBridge();
    }

    public JSBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBridge();
    }

    public JSBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBridge();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void initWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        if ((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        this.setWebViewClient(createWebViewClient());
        // These names are removed so pages cannot reach them as script interfaces.
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    public final void initBridge() {
        // The helper holds the view only weakly, so it does not keep a detached view alive.
        jsBridgeHelper = new JsBridgeHelper(new WeakReference<>(this));
        initWebView();
        configureSettings();

        // Handlers are registered after settings so the bridge sees a configured view.
        registerHandlers();
    }

    public final void configureSettings() {
        WebSettings webSettings = this.getSettings();

        // 开启JAVA脚本
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception e) {
        }
        // 设置插件可用不可用
        webSettings.setPluginState(WebSettings.PluginState.ON);
        // 是否可以用内置的缩放控件
        webSettings.setBuiltInZoomControls(false);
        // 是否遇到自适应页面
        webSettings.setUseWideViewPort(true);

        // With wide viewport on, pages are zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        // Content is never served from cache; every load goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        removeJavascriptInterface("searchBoxJavaBridge_");
        removeJavascriptInterface("accessibility");
        removeJavascriptInterface("accessibilityTraversal");
    }

    public abstract void registerHandlers();

    /**
     * Registers one named handler with its bitmap parameters.
     */
    public abstract void registerHandler(String defaultHandler, final BubbleBitmapParams bubbleBitmapParams);

    public abstract void attachBridge();

    public abstract void detachBridge();

    public abstract BridgeWebViewClient createWebViewClient();

    @Override
    public void onAttachedToWindow() {
        // The bridge is attached before the platform attach and detached before the platform
        // detach.
        attachBridge();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        detachBridge();
        super.onDetachedFromWindow();
    }
}
