package com.sdk.address.util;

/** The address helpers under the name the sug page's widgets use: AddressUtil's. */
public class AddressUtils extends AddressUtil {
}
