// Stand-in for the remote-toggle SDK's request handler type.
package com.didichuxing.apollo.sdk.net;

public interface RequestHandler {
}
