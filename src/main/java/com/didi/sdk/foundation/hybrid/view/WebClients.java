package com.didi.sdk.foundation.hybrid.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.didi.onehybrid.api.wrapper.IConsoleMessage;

import java.util.Map;

import db.JsPromptResult;
import db.JsResult;
import db.RenderProcessGoneDetail;
import db.WebError;
import db.WebRequest;
import db.WebResponse;
import ib.BaseWebHandler;
import wa.WebResponseWrapper;
import ya.HybridWebView;

/** The platform WebView's callbacks, handed to the container's handler chain in its own types. */
public final class WebClients {

    private WebClients() {
    }

    public static final class Client extends WebViewClient {
        private final HybridWebView view;
        private final BaseWebHandler chain;

        public Client(HybridWebView view, BaseWebHandler chain) {
            this.view = view;
            this.chain = chain;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return chain.shouldOverrideUrlLoading(view, request.getUrl().toString())
                    || chain.shouldOverrideUrlLoading(view, request(request));
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            chain.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            chain.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView webView, String url) {
            chain.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
            WebError webError = new WebError() {
                @Override
                public int getErrorCode() {
                    return error.getErrorCode();
                }

                @Override
                public CharSequence getDescription() {
                    return error.getDescription();
                }
            };
            chain.onReceivedRequestError(view, request(request), webError);
            if (request.isForMainFrame()) {
                chain.onReceivedError(view, error.getErrorCode(), String.valueOf(error.getDescription()),
                        request.getUrl().toString());
            }
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
            chain.onReceivedHttpError(view, request(request), new WebResponseWrapper(errorResponse));
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            return platform(chain.shouldInterceptRequest(view, request(request)));
        }

        @Override
        public boolean onRenderProcessGone(WebView webView, android.webkit.RenderProcessGoneDetail detail) {
            return chain.onRenderProcessGone(view, new RenderProcessGoneDetail() {
                @Override
                public boolean didCrash() {
                    return detail.didCrash();
                }

                @Override
                public String describe() {
                    return "didCrash=" + detail.didCrash() + " priorityAtExit=" + detail.rendererPriorityAtExit();
                }
            });
        }
    }

    public static final class Chrome extends WebChromeClient {
        private final HybridWebView view;
        private final BaseWebHandler chain;

        public Chrome(HybridWebView view, BaseWebHandler chain) {
            this.view = view;
            this.chain = chain;
        }

        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            chain.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            chain.onReceivedTitle(view, title);
        }

        @Override
        public boolean onJsAlert(WebView webView, String url, String message, android.webkit.JsResult result) {
            return chain.onJsAlert(view, url, message, result(result));
        }

        @Override
        public boolean onJsBeforeUnload(WebView webView, String url, String message, android.webkit.JsResult result) {
            return chain.onJsBeforeUnload(view, url, message, result(result));
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue,
                                  android.webkit.JsPromptResult result) {
            return chain.onJsPrompt(view, url, message, defaultValue, new JsPromptResult() {
                @Override
                public void confirm(String value) {
                    result.confirm(value);
                }

                @Override
                public void confirm() {
                    result.confirm();
                }

                @Override
                public void cancel() {
                    result.cancel();
                }
            });
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            return chain.onConsoleMessage(new IConsoleMessage() {
                @Override
                public String message() {
                    return consoleMessage.message();
                }

                @Override
                public String sourceId() {
                    return consoleMessage.sourceId();
                }

                @Override
                public int lineNumber() {
                    return consoleMessage.lineNumber();
                }
            });
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams params) {
            return chain.onShowFileChooser(view, filePathCallback::onReceiveValue, new db.FileChooserParams() {
                @Override
                public int getMode() {
                    return params.getMode();
                }

                @Override
                public CharSequence getTitle() {
                    return params.getTitle();
                }

                @Override
                public boolean isMultiple() {
                    return params.getMode() == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE;
                }

                @Override
                public String[] acceptTypes() {
                    return params.getAcceptTypes();
                }

                @Override
                public String getFilenameHint() {
                    return params.getFilenameHint();
                }

                @Override
                public Uri[] parseResult(int resultCode, Intent data) {
                    return WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                }

                @Override
                public Intent createIntent() {
                    return params.createIntent();
                }
            });
        }
    }

    static WebRequest request(WebResourceRequest request) {
        return new WebRequest() {
            @Override
            public Uri getUrl() {
                return request.getUrl();
            }

            @Override
            public String getMethod() {
                return request.getMethod();
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return request.getRequestHeaders();
            }

            @Override
            public boolean isForMainFrame() {
                return request.isForMainFrame();
            }
        };
    }

    static JsResult result(android.webkit.JsResult result) {
        return new JsResult() {
            @Override
            public void confirm() {
                result.confirm();
            }

            @Override
            public void cancel() {
                result.cancel();
            }
        };
    }

    /** The engine's own response when the handler gave a wrapped one, else one built from its parts. */
    static WebResourceResponse platform(WebResponse response) {
        if (response == null) {
            return null;
        }
        if (response.getOriginal() instanceof WebResourceResponse) {
            return (WebResourceResponse) response.getOriginal();
        }
        WebResourceResponse built = new WebResourceResponse(response.getMimeType(), response.getEncoding(), response.getData());
        if (response.getStatusCode() > 0) {
            built.setStatusCodeAndReasonPhrase(response.getStatusCode(),
                    response.getReasonPhrase() == null ? "OK" : response.getReasonPhrase());
        }
        built.setResponseHeaders(response.getResponseHeaders());
        return built;
    }
}
