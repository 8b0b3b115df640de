// Stand-in for the sign-in SDK's account page CancelActivity (see LoginPageActivity).
package com.didi.unifylogin.entrance;

public class CancelActivity extends LoginPageActivity {
}
