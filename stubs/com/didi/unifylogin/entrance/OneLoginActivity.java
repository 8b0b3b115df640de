// Stand-in for the sign-in SDK's login screen.
package com.didi.unifylogin.entrance;

import androidx.fragment.app.FragmentActivity;

/** The sign-in SDK's screen; the stand-in shows nothing and signs no one in. */
public class OneLoginActivity extends FragmentActivity {
}
