package com.didichuxing.apollo.sdk;

/**
 * Source of the signed-in user for toggle requests.
 */
public interface IUserInfoDelegate {
}
