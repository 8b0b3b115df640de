package com.didichuxing.omega.sdk.common.utils;

/**
 * Remote toggles as the analytics SDK reads them.
 */
public interface IOmegaApolloService {

    boolean allow(String toggleKey);
}
