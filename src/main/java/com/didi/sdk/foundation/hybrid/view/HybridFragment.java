package com.didi.sdk.foundation.hybrid.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.onehybrid.FusionEngine;
import com.didi.onehybrid.android.core.FusionBaseWebView;
import com.didi.onehybrid.devmode.FusionRuntimeInfo;
import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.didi.sdk.foundation.hybrid.WebUtils;
import com.peltelin.driver.R;

import java.nio.charset.StandardCharsets;
import java.util.List;

import bc.FusionJsBridge;
import bc.MessageParser;
import cytenor.FusionWebViewFactory;
import db.JsPromptResult;
import fb.BridgeHost;
import db.FileChooserParams;
import db.ResultCallback;
import gc.Util;
import gc.WebUtilsKt;
import hybrid.WebViewReleaser;
import ib.BaseWebHandler;
import ib.FusionWebViewHandler;
import jb.ResourceCacheRequestInterceptor;
import jb.ResourceInterceptor;
import pb.SchemeInterceptor;
import sb.FusionContext;
import sb.FusionSettingSupervisor;
import sb.WebViewCallback;
import urlhandler.ContactUrlHandler;
import urlhandler.UrlHandlerChain;
import webpool.WebViewPool;
import ya.HybridWebView;

/**
 * Shows one H5 page (arguments: its address, title bar, post data, back and cancel addresses) in a
 * web view of the container's factory. The view's callbacks run down the handler chain: fusion
 * pages and metrics, app schemes, the resource cache, then this page's own handling (title,
 * progress, errors, contact links, file choosing, bridge messages of allowed pages).
 */
public class HybridFragment extends Fragment implements HybridContainer, BridgeHost, WebViewCallback, FusionContext {

    public static final String ARG_URL = "webview_url";
    public static final String ARG_TITLE = "webview_title";
    public static final String ARG_HAS_TITLE_BAR = "webview_has_title_bar";
    public static final String ARG_HAS_GO_BACK = "webview_has_go_back";
    public static final String ARG_POST_DATA = "webview_post_data";
    public static final String ARG_BACK_URL = "webview_back_url";
    public static final String ARG_CANCEL_URL = "webview_cancel_url";
    public static final int REQUEST_FILE_CHOOSER = 0x4643;

    public FusionRuntimeInfo runtimeInfo;
    public FusionJsBridge bridge;
    public final FusionSettingSupervisor settings = new FusionSettingSupervisor(null, null, null, null);
    public final UrlHandlerChain urlHandlers = new UrlHandlerChain();
    public BaseWebHandler handlers;
    public boolean fusionClose;
    protected FusionBaseWebView webView;
    public TextView titleView;
    public ProgressBar progressBar;
    public ResultCallback<Uri[]> fileCallback;

    public static HybridFragment newInstance(Bundle args) {
        HybridFragment fragment = new HybridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.hh_hybrid_fragment_web, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        titleView = view.findViewById(R.id.hybrid_title);
        progressBar = view.findViewById(R.id.hybrid_progress);
        if (titleView != null) {
            titleView.setVisibility(args.getBoolean(ARG_HAS_TITLE_BAR, true) ? View.VISIBLE : View.GONE);
            titleView.setText(args.getString(ARG_TITLE));
        }
        webView = (FusionBaseWebView) new FusionWebViewFactory().create(requireActivity());
        runtimeInfo = webView.getFusionRuntimeInfo();
        bridge = new FusionJsBridge(this);
        ViewGroup container = view.findViewById(R.id.hybrid_web_container);
        container.addView(webView.getView(), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        WebUtilsKt.appendUA(webView, settings.getUserAgent());
        webView.addJavascriptInterface(new JsCallHandler(this), JsCallHandler.JsCallHandlerAlias);

        urlHandlers.addHandler(new ContactUrlHandler());
        handlers = new FusionWebViewHandler(this, runtimeInfo);
        BaseWebHandler scheme = new SchemeInterceptor();
        BaseWebHandler cache = new ResourceCacheRequestInterceptor(this, runtimeInfo);
        handlers.setNextHandler(scheme);
        scheme.setNextHandler(cache);
        cache.setNextHandler(new PageHandler());
        webView.setWebViewClient(new WebClients.Client(webView, handlers));
        webView.setWebChromeClient(new WebClients.Chrome(webView, handlers));
        load(args.getString(ARG_URL), args.getString(ARG_POST_DATA));
    }

    /** The address as the page settings have it (parameters, transform), posted with the data when there is some. */
    public void load(String url, String postData) {
        if (TextUtils.isEmpty(url) || webView == null) {
            return;
        }
        String address = settings.transformUrl(WebUtils.getInstance().processUrl(url));
        if (postData != null) {
            webView.postUrl(address, postData.getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(address, settings.getHeaders());
        }
    }

    /** A new page asked of the screen that shows this one: loaded here. */
    public void onNewIntent(Intent intent) {
        if (intent != null && intent.getDataString() != null) {
            load(intent.getDataString(), null);
        }
    }

    /** The page could not be loaded: the title bar tells it. */
    public void onWebViewReceivedError(String description, int errorCode, String failingUrl) {
        if (titleView != null) {
            titleView.setText(description);
        }
    }

    @Override
    public FusionBaseWebView getWebView() {
        return webView;
    }

    @Override
    public FusionRuntimeInfo getRuntimeInfo() {
        return runtimeInfo;
    }

    /** The page's bridge calls go to the observers of the page settings (engine's, then business's). */
    @Override
    public InvokeHandler getInvokeHandler() {
        return new InvokeHandler() {
            @Override
            public void beforeInvoke(InvokeMessage message) {
                settings.dispatchInvoke(message);
            }

            @Override
            public void afterInvoke(InvokeMessage message) {
                settings.dispatchInvokeResult(message);
            }
        };
    }

    @Override
    public void setFusionClose(boolean close) {
        fusionClose = close;
    }

    @Override
    public boolean isFusionUrl(String url) {
        return Util.isFusionUrl(url);
    }

    /** The platform view loads the page it navigates to itself. */
    @Override
    public boolean shouldLoadDirectly() {
        return false;
    }

    @Override
    public boolean isBlockImage() {
        return false;
    }

    @Override
    public boolean shouldIntercept(HybridWebView view, String url) {
        return settings.shouldInterceptRequest(view, url) || settings.isHookUrl(url);
    }

    @NonNull
    @Override
    public List<ResourceInterceptor> getInterceptors() {
        return settings.getInterceptors();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_FILE_CHOOSER && fileCallback != null) {
            Uri[] uris = android.webkit.WebChromeClient.FileChooserParams.parseResult(resultCode, data);
            fileCallback.onReceiveValue(WebUtils.checkUris(uris) ? uris : null);
            fileCallback = null;
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** Back goes back in the page's history first, unless the page may not go back. */
    public boolean goBack() {
        Bundle args = getArguments();
        if (webView != null && webView.canGoBack() && (args == null || args.getBoolean(ARG_HAS_GO_BACK, true))) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            webView.setWebViewClient(new android.webkit.WebViewClient());
            webView.setWebChromeClient(null);
            webView.removeJavascriptInterface(JsCallHandler.JsCallHandlerAlias);
            WebUtilsKt.removeFormParent(webView);
            if (!WebViewPool.recycle(webView)) {
                WebViewReleaser.releaseFusionWebView(webView);
            }
            webView = null;
        }
        super.onDestroyView();
    }

    /** The last handler of the chain: this page's own handling. */
    public class PageHandler extends BaseWebHandler {

        @Override
        public void onReceivedTitle(HybridWebView view, String title) {
            Bundle args = getArguments();
            if (titleView != null && (args == null || args.getString(ARG_TITLE) == null)) {
                titleView.setText(title);
            }
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(HybridWebView view, int newProgress) {
            if (progressBar != null) {
                boolean show = webView != null && webView.isNeedShowProgressBar() && newProgress < 100;
                progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedError(HybridWebView view, int errorCode, String description, String failingUrl) {
            onWebViewReceivedError(description, errorCode, failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onPageFinished(HybridWebView view, String url) {
            WebUtils.reportHasLoad(url);
            super.onPageFinished(view, url);
        }

        /** The back or cancel address ends the screen (result OK or cancelled); contact links open their app. */
        @Override
        public boolean shouldOverrideUrlLoading(HybridWebView view, String url) {
            Bundle args = getArguments();
            Activity activity = HybridFragment.this.getActivity();
            if (url != null && args != null && activity != null) {
                String backUrl = args.getString(ARG_BACK_URL);
                String cancelUrl = args.getString(ARG_CANCEL_URL);
                if (!TextUtils.isEmpty(backUrl) && url.startsWith(backUrl)) {
                    activity.setResult(Activity.RESULT_OK, new Intent().setData(Uri.parse(url)));
                    activity.finish();
                    return true;
                }
                if (!TextUtils.isEmpty(cancelUrl) && url.startsWith(cancelUrl)) {
                    activity.setResult(Activity.RESULT_CANCELED);
                    activity.finish();
                    return true;
                }
            }
            return urlHandlers.handleUrl(webView, url) || super.shouldOverrideUrlLoading(view, url);
        }

        /** A bridge message from an allowed page (prompt text) runs the exported method; its result is the answer. */
        @Override
        public boolean onJsPrompt(HybridWebView view, String url, String message, String defaultValue, JsPromptResult result) {
            Activity activity = HybridFragment.this.getActivity();
            if (bridge != null && MessageParser.parse(message) != null
                    && FusionEngine.getInstance().getWhitelist().isAllowed(activity, url)) {
                Object answer = bridge.invokeNativeMethod(message, "prompt");
                result.confirm(answer == null ? "" : String.valueOf(answer));
                return true;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public boolean onShowFileChooser(HybridWebView view, ResultCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (fileChooserParams == null || fileChooserParams.createIntent() == null) {
                return super.onShowFileChooser(view, filePathCallback, fileChooserParams);
            }
            try {
                fileCallback = filePathCallback;
                startActivityForResult(fileChooserParams.createIntent(), REQUEST_FILE_CHOOSER);
                return true;
            } catch (ActivityNotFoundException e) {
                fileCallback = null;
                return false;
            }
        }
    }
}
