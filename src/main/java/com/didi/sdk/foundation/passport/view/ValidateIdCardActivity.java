package com.didi.sdk.foundation.passport.view;

import com.didi.sdk.business.view.BaseRawActivity;

/** The sign-in step that validates the driver's ID card. */
public class ValidateIdCardActivity extends BaseRawActivity {
}
