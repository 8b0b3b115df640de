// Stand-in for the sign-in SDK's account page BizAuthorActivity (see LoginPageActivity).
package com.didi.unifylogin.entrance;

public class BizAuthorActivity extends LoginPageActivity {
}
