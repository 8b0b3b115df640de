package com.didi.sdk.foundation.hybrid.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.onehybrid.android.core.FusionBaseWebView;
import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.UnifiedTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;
import java.util.Map;
import java.util.function.BooleanSupplier;

import bc.CallbackFunction;
import bc.JsMethod;
import com.didi.onehybrid.FusionEngine;
import rd.WebLauncher;
import rd.WebRequest;

/** The hybrid screen: pages of the app open in it, on the platform WebView, through the container's handler chain. */
@RunWith(RobolectricTestRunner.class)
public class HybridActivityTest {

    final Application app = RuntimeEnvironment.getApplication();
    final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    HybridActivity open(Intent intent) {
        ActivityController<HybridActivity> controller = Robolectric.buildActivity(HybridActivity.class, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    @org.junit.After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    Intent started() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * A web link of the app opens the hybrid screen, which loads the page with the container's
     * headers and user agent, the bridge interface and its title; page start and finish run the
     * fusion handler (page record, metrics script).
     */
    @Test
    public void aWebLinkIsShownInTheHybridScreen() {
        UnifiedTracker.getInstance().openWebPage(app, "https://h5.example/notice?id=7", "Notice");
        Intent intent = started();
        assertEquals(HybridActivity.class.getName(), intent.getComponent().getClassName());
        HybridActivity activity = open(intent);
        FusionBaseWebView webView = activity.page.getWebView();
        ShadowWebView shadow = shadowOf((WebView) webView);

        assertEquals("https://h5.example/notice?id=7", shadow.getLastLoadedUrl());
        assertTrue(shadow.getLastAdditionalHttpHeaders().containsKey("X-Fusion-Version"));
        assertTrue(webView.getSettings().getUserAgentString().contains("FusionKit/"));
        assertTrue(shadow.getJavascriptInterface(JsCallHandler.JsCallHandlerAlias) instanceof JsCallHandler);
        assertEquals("Notice", activity.page.titleView.getText().toString());

        WebViewClient client = shadow.getWebViewClient();
        client.onPageStarted(webView, "https://h5.example/notice?id=7", null);
        assertEquals("https://h5.example/notice?id=7", activity.page.runtimeInfo.pageRecord().pageUrl());
        assertTrue(shadow.getLastEvaluatedJavascript().contains("window.FKMetrics"));
    }

    /** Contact links and app downloads leave the page for their app; other pages load in the view. */
    @Test
    public void linksThatLeaveThePageOpenTheirApp() {
        HybridActivity activity = open(new Intent(app, HybridActivity.class).putExtra("url", "https://h5.example/a"));
        FusionBaseWebView webView = activity.page.getWebView();
        WebViewClient client = shadowOf((WebView) webView).getWebViewClient();

        assertTrue(client.shouldOverrideUrlLoading(webView, request("tel:10086")));
        assertEquals("tel:10086", shadowOf(activity).getNextStartedActivity().getDataString());

        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://dl.example/driver.apk")));
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.hasCategory(Intent.CATEGORY_BROWSABLE));

        assertFalse(client.shouldOverrideUrlLoading(webView, request("https://h5.example/b")));
    }

    /** A load error of the page shows in its title bar; a GET resource is recorded as a cache miss. */
    @Test
    public void errorsAndResourcesGoThroughTheChain() {
        HybridActivity activity = open(new Intent(app, HybridActivity.class).putExtra("url", "https://h5.example/a"));
        FusionBaseWebView webView = activity.page.getWebView();
        WebViewClient client = shadowOf((WebView) webView).getWebViewClient();

        client.shouldInterceptRequest(webView, request("https://h5.example/app.js"));
        assertTrue(activity.page.runtimeInfo.cacheMisses().contains("https://h5.example/app.js"));

        activity.page.handlers.onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", "https://h5.example/a");
        assertEquals("net::ERR_NAME_NOT_RESOLVED", activity.page.titleView.getText().toString());
    }

    /** The page's share call answers the page's callback (no WeChat on this device: errno 1). */
    @Test
    public void theBridgeAnswersThePage() {
        HybridActivity activity = open(new Intent(app, HybridActivity.class).putExtra("url", "https://h5.example/a"));
        FusionBaseWebView webView = activity.page.getWebView();
        JsCallHandler bridge = (JsCallHandler) shadowOf((WebView) webView).getJavascriptInterface(JsCallHandler.JsCallHandlerAlias);
        bridge.shareWeixinAppmsg("{\"title\":\"t\",\"url\":\"https://h5.example/s\"}", "onShared");
        waitFor(() -> shadowOf((WebView) webView).getLastEvaluatedJavascript() != null
                && shadowOf((WebView) webView).getLastEvaluatedJavascript().startsWith("javascript:onShared("));
        assertEquals("javascript:onShared({\"errno\":1});", shadowOf((WebView) webView).getLastEvaluatedJavascript());
    }

    /**
     * The web launcher opens its task in the hybrid screen (base parameters: the driver's uid and
     * ticket); reaching the back address ends the screen with OK; the closed screen's view serves the next one.
     */
    @Test
    public void launcherTasksBackAddressAndThePool() {
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "tk", "u9", "258"));
        ActivityController<Activity> hostScreen = Robolectric.buildActivity(Activity.class).setup();
        screens.add(hostScreen);
        Activity host = hostScreen.get();
        WebLauncher.openWithBaseParams(host, "https://h5.example/wallet", "Wallet");
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals("https://h5.example/wallet?uid=u9&ticket=tk", intent.getStringExtra("url"));

        WebRequest request = new WebRequest();
        request.activity = host;
        request.url = "https://h5.example/pay";
        request.backUrl = "https://h5.example/done";
        WebLauncher.openWithType1(request);
        ActivityController<HybridActivity> controller = Robolectric.buildActivity(HybridActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        screens.add(controller);
        HybridActivity activity = controller.get();
        FusionBaseWebView webView = activity.page.getWebView();
        assertTrue(shadowOf((WebView) webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, request("https://h5.example/done?order=1")));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        controller.pause().stop().destroy();
        HybridActivity next = open(new Intent(app, HybridActivity.class).putExtra("url", "https://h5.example/c"));
        assertSame(webView, next.page.getWebView());
        assertSame(next, webView.getActivity());
    }

    /** A page module exported to the engine: echo answers at once, later through the page's callback. */
    public static class EchoModule {
        @JsMethod("echo")
        public String echo(String text) {
            return "echo:" + text;
        }

        @JsMethod("later")
        public void later(String text, CallbackFunction callback) {
            callback.onCallBack("done:" + text);
        }
    }

    /**
     * A bridge message of an allowed page (prompt) runs the exported method: its result is the prompt's
     * answer, a callback argument calls back into the page; an unknown module (403), an unknown
     * method (400) and arguments of the wrong type (401) are recorded with the call's id.
     */
    @Test
    public void bridgeMessagesRunExportedMethods() {
        FusionEngine.export("test", EchoModule.class);
        HybridActivity activity = open(new Intent(app, HybridActivity.class).putExtra("url", "https://h5.example/a"));
        FusionBaseWebView webView = activity.page.getWebView();
        String[] answer = new String[1];
        db.JsPromptResult result = new db.JsPromptResult() {
            @Override
            public void confirm(String value) {
                answer[0] = value;
            }

            @Override
            public void confirm() {
            }

            @Override
            public void cancel() {
            }
        };

        assertTrue(activity.page.handlers.onJsPrompt(webView, "https://h5.example/a",
                "{\"id\":\"t1\",\"module\":\"test\",\"method\":\"echo\",\"arguments\":[\"hi\"]}", null, result));
        assertEquals("echo:hi", answer[0]);

        activity.page.handlers.onJsPrompt(webView, "https://h5.example/a",
                "{\"id\":\"t2\",\"module\":\"test\",\"method\":\"later\",\"arguments\":[\"x\",\"cb7\"]}", null, result);
        assertEquals("javascript:Fusion.callbackJS(\"cb7\", [\"done:x\"]);", shadowOf((WebView) webView).getLastEvaluatedJavascript());
        assertEquals("200", activity.page.runtimeInfo.bridgeCodes().get("t2"));

        activity.page.handlers.onJsPrompt(webView, "https://h5.example/a",
                "{\"id\":\"t3\",\"module\":\"nope\",\"method\":\"echo\",\"arguments\":[]}", null, result);
        activity.page.handlers.onJsPrompt(webView, "https://h5.example/a",
                "{\"id\":\"t4\",\"module\":\"test\",\"method\":\"nope\",\"arguments\":[]}", null, result);
        activity.page.handlers.onJsPrompt(webView, "https://h5.example/a",
                "{\"id\":\"t5\",\"module\":\"test\",\"method\":\"echo\",\"arguments\":[{\"a\":1}]}", null, result);
        assertEquals("403", activity.page.runtimeInfo.bridgeCodes().get("t3"));
        assertEquals("400", activity.page.runtimeInfo.bridgeCodes().get("t4"));
        assertEquals("401", activity.page.runtimeInfo.bridgeCodes().get("t5"));
    }

    static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public android.net.Uri getUrl() {
                return android.net.Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
