package com.didichuxing.apollo.sdk;

/**
 * Source of the app identity for toggle requests.
 */
public interface IAppInfoDelegate {
}
