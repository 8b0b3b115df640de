package ib

import android.graphics.Bitmap
import android.net.Uri
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import db.FileChooserParams
import db.JsPromptResult
import db.JsResult
import db.RenderProcessGoneDetail
import db.ResultCallback
import db.WebError
import db.WebRequest
import db.WebResponse
import ya.WebView

/**
 * Chain of responsibility: each overridable hook forwards to the next handler unless a subclass
 * overrides it, and an override must call super to keep later handlers in play.
 */
abstract class BaseWebHandler {
    /**
     * The tag value differs from the class name; handlers log under tags of their own.
     */
    private val TAG = "FunctionItem"
    private var nextHandler: BaseWebHandler? = null

    open fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail): Boolean {
        // With no next handler, Boolean hooks return false, meaning "not handled", so the caller
        // falls back to its default behaviour.
        return nextHandler?.onRenderProcessGone(view, detail) ?: false
    }

    open fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ResultCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return nextHandler?.onShowFileChooser(view, filePathCallback, fileChooserParams) ?: false
    }

    open fun onProgressChanged(view: WebView?, newProgress: Int) {
        nextHandler?.onProgressChanged(view, newProgress)
    }

    open fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        return nextHandler?.onJsAlert(view, url, message, result) ?: false
    }

    open fun openFileChooser(uploadMsg: ResultCallback<Uri>, acceptType: String?, capture: String?) {
        nextHandler?.openFileChooser(uploadMsg, acceptType, capture)
    }

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        nextHandler?.onPageStarted(view, url, favicon)
    }

    open fun shouldOverrideUrlLoading(view: WebView?, request: WebRequest): Boolean {
        return nextHandler?.shouldOverrideUrlLoading(view, request) ?: false
    }

    open fun onPageFinished(view: WebView?, url: String?) {
        nextHandler?.onPageFinished(view, url)
    }


    /**
     * This url-only overload forwards on its own path; overriding only the WebRequest variant
     * leaves this one passing straight through.
     */
    open fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return nextHandler?.shouldOverrideUrlLoading(view, url) ?: false
    }

    open fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        nextHandler?.onReceivedError(view, errorCode, description, failingUrl)
    }

    open fun onReceivedTitle(view: WebView?, title: String?) {
        nextHandler?.onReceivedTitle(view, title)
    }

    open fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
        return nextHandler?.onJsBeforeUnload(view, url, message, result) ?: false
    }

    open fun onLoadResource(view: WebView?, url: String?) {
        nextHandler?.onLoadResource(view, url)
    }

    open fun onReceivedRequestError(view: WebView?, request: WebRequest, error: WebError) {
        nextHandler?.onReceivedRequestError(view, request, error)
    }

    open fun onReceivedHttpError(view: WebView?, request: WebRequest, errorResponse: WebResponse) {
        nextHandler?.onReceivedHttpError(view, request, errorResponse)
    }

    open fun shouldInterceptRequest(view: WebView?, request: WebRequest?): WebResponse? {
        // A null response from the end of the chain means no interception, and the request loads
        // normally.
        return nextHandler?.shouldInterceptRequest(view, request)
    }

    open fun shouldInterceptRequest(view: WebView?, url: String?): WebResponse? {
        return nextHandler?.shouldInterceptRequest(view, url)
    }

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return nextHandler?.onConsoleMessage(consoleMessage) ?: false
    }

    open fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        // Like every other Boolean hook, an unhandled prompt at the end of the chain reports
        // false, so the caller falls back to its default behaviour.
        return nextHandler?.onJsPrompt(view, url, message, defaultValue, result) ?: false
    }


    /**
     * Passing null cuts the chain here, so this handler becomes the last one consulted.
     */
    fun setNextHandlerOrNull(handler: BaseWebHandler?) {
        this.nextHandler = handler
    }

    fun setNextHandler(handler: BaseWebHandler) {
        this.nextHandler = handler
    }

    fun getNextHandler(): BaseWebHandler? {
        return nextHandler
    }
}
