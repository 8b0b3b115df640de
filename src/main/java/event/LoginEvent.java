package event;

/** Posted on the bus by the voice assistant when the driver logs in or out. */
public class LoginEvent {
    public boolean isLogin;
}
