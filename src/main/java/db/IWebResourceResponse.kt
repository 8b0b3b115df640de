package db

/** The response type under the name that the resource interceptors use. */
typealias IWebResourceResponse = WebResponse
