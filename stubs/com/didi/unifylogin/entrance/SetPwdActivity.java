// Stand-in for the sign-in SDK's account page SetPwdActivity (see LoginPageActivity).
package com.didi.unifylogin.entrance;

public class SetPwdActivity extends LoginPageActivity {
}
