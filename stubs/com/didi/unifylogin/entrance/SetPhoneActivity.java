// Stand-in for the sign-in SDK's account page SetPhoneActivity (see LoginPageActivity).
package com.didi.unifylogin.entrance;

public class SetPhoneActivity extends LoginPageActivity {
}
