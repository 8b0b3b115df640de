// Stand-in for the WeChat SDK's entry screen (WeChat calls back into the app through it).
package com.didi.sdk.wechatbase;

import android.app.Activity;
import android.os.Bundle;

/** With no WeChat on the device nothing calls back: the screen closes at once. */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
