// Stand-in for the sign-in SDK's account page VerifyCodeActivity (see LoginPageActivity).
package com.didi.unifylogin.entrance;

public class VerifyCodeActivity extends LoginPageActivity {
}
