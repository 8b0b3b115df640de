// Stand-in for the sign-in SDK's init parameters (the app's code sets none of its fields).
package com.didi.unifylogin.api;

public class LoginInitParam {
}
