package com.sdk.address.address.confirm.departure;

/**
 * A span of text from start to end, tagged with a numeric type.
 */
public class LocationTextSpan {

    public int start;
    public int end;
    public int type;
    public String text;
}
