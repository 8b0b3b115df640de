// Stand-in for the safety tracker SDK's host app kinds.
package com.didichuxing.tracklib;

public enum AppSource {
    DIDI_HITCHHIKING
}
