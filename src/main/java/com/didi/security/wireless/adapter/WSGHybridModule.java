package com.didi.security.wireless.adapter;

/**
 * The security SDK's module exported to web pages under the name "WSGHybridModule" (see SecurityInitializer); pages
 * reach it by that name, and no member of it is called in the app.
 */
public class WSGHybridModule {
}
