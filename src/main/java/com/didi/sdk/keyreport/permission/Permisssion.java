package com.didi.sdk.keyreport.permission;

/** The permissions whose purpose the report pages explain while the system asks for them. */
public enum Permisssion {
    LOCTION,
    CAMERA,
    CONTACT,
    EXTERNAL_STORAGE,
    RECORD_AUDIO
}
