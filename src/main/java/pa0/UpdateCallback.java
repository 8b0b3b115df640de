package pa0;

/**
 * Two-way answer from an update prompt.
 */
public interface UpdateCallback {

    void confirm();

    void cancel();
}
