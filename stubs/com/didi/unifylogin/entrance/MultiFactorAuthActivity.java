// Stand-in for the sign-in SDK's account page MultiFactorAuthActivity (see LoginPageActivity).
package com.didi.unifylogin.entrance;

public class MultiFactorAuthActivity extends LoginPageActivity {
}
