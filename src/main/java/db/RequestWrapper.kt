package db

import android.net.Uri

/**
 * Forwards every Request call to the delegate unchanged, so its results always match the wrapped
 * request, including nulls.
 */
class RequestWrapper(private val delegate: Request): Request {

  override fun getMethod(): String? {
    return delegate.getMethod()
  }

  override fun getUrl(): Uri? {
    return delegate.getUrl()
  }

  override fun isFormSubmission(): Boolean {
    return delegate.isFormSubmission()
  }

  override fun requestHeaders(): Map<String, String>? {
    return delegate.requestHeaders()
  }

  override fun tag(): Any? {
    return delegate.tag()
  }

  override fun isRedirect(): Boolean {
    return delegate.isRedirect()
  }

  override fun responseHeaders(): Map<String, String>? {
    return delegate.responseHeaders()
  }

  override fun body(): bb.RequestBody? {
   return delegate.body()
  }

  override fun iconLoader(): String? {
    return delegate.iconLoader()
  }

  override fun isUserGesture(): Boolean {
    return delegate.isUserGesture()
  }
}
