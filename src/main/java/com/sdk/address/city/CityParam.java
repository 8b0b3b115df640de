package com.sdk.address.city;

import java.io.Serializable;

/** What the city page is opened with; the request code comes back with the chosen city. */
public class CityParam implements Serializable {
    public int requestCode;
}
