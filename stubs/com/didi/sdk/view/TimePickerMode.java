// Stand-in for the dialog SDK's time picker mode: the two modes the app names.
package com.didi.sdk.view;

public enum TimePickerMode {
    Normal,
    Global
}
