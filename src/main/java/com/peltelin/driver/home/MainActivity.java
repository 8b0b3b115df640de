package com.peltelin.driver.home;

import com.didi.sdk.business.view.BaseRawActivity;

/** The home screen, reached from the splash through the navigator. */
public class MainActivity extends BaseRawActivity {
}
