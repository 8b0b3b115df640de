// Stand-in for the logging SDK's line header style.
package com.didi.sdk.logging;

public enum HeaderType {
    SHORT
}
