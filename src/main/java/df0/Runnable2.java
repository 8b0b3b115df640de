package df0;

/**
 * Same shape as Runnable, but a distinct type that cannot be passed where Runnable is expected.
 */
public interface Runnable2 {
    void run();
}
