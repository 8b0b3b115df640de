package account;

/** Posted on the bus when the assistant's account (driver) changes. */
public class AccountEvent {
}
