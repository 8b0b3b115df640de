package com.didi.sdk.business.core.setting;

import com.didi.sdk.business.view.BaseRawActivity;

/** The settings screen. */
public class SettingsActivity extends BaseRawActivity {
}
