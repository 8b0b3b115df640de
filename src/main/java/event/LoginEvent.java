package event;

import account.AccountEvent;

/** Posted on the bus by the voice assistant when the driver logs in or out: an account change for its pages. */
public class LoginEvent extends AccountEvent {
    public boolean isLogin;
}
