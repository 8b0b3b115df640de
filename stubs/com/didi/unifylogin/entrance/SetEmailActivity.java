// Stand-in for the sign-in SDK's account page SetEmailActivity (see LoginPageActivity).
package com.didi.unifylogin.entrance;

public class SetEmailActivity extends LoginPageActivity {
}
