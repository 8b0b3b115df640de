// Stand-in for the sign-in SDK's account page ThirdPartySetActivity (see LoginPageActivity).
package com.didi.unifylogin.entrance;

public class ThirdPartySetActivity extends LoginPageActivity {
}
