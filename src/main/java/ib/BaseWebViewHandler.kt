package ib

/** The web handler chain's base under the name that part of the container uses. */
typealias BaseWebViewHandler = BaseWebHandler
