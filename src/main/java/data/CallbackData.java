package data;

/**
 * The data a {@link callback.Callback} is given with its result code; no caller reads members of
 * it, so it carries none.
 */
public class CallbackData {
}
