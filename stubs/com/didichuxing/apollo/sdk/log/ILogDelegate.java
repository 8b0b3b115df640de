// Stand-in for the remote-toggle SDK's log delegate type.
package com.didichuxing.apollo.sdk.log;

public interface ILogDelegate {
}
