package com.sdk.address.address;

import java.io.Serializable;

/** The look an address page is opened with: its background colour and its enter/exit animations. */
public class DidiAddressTheme implements Serializable {
    public int defaultBackgroundColor;
    public int enterPageAnim;
    public int exitPageAnim;
}
