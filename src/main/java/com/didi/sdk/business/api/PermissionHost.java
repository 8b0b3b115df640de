package com.didi.sdk.business.api;

/** The host app's side of the permission service, set on it with setHostApi. */
public interface PermissionHost {
}
