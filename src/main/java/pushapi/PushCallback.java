package pushapi;

/**
 * A common push message callback added through the push center: the content of each message of
 * its type.
 */
public interface PushCallback extends bh.PushListener {
}
