package e6;

/** Tells how long the host keeps a wake scene alive. */
public interface RemainTimeProvider {
    long getRemainTime();
}
