package com.didi.sdk.foundation.net.core

/**
 * Adds nothing; all GET behaviour comes from GetRequestHandler.
 */
class SimpleGetRequestHandler : GetRequestHandler()
