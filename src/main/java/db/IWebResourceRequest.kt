package db

/** The request type under the name that the resource interceptors use. */
typealias IWebResourceRequest = WebRequest
