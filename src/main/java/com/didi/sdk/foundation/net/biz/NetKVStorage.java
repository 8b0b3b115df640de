package com.didi.sdk.foundation.net.biz;

/**
 * Key-value storage of the net layer; NetRequestManager holds one, callers only ask for it.
 */
public final class NetKVStorage {
}
