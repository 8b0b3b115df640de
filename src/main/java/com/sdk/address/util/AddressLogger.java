package com.sdk.address.util;

/** The address log under the name the commute page uses: AddressLog's. */
public class AddressLogger extends AddressLog {
}
