// Stand-in for the RPC framework's HTTP method.
package com.didichuxing.foundation.net.http;

public enum HttpMethod {
    GET,
    POST
}
