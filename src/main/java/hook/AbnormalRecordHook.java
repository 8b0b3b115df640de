package hook;

/** A registered test hook that makes a recording start fail on purpose. */
public interface AbnormalRecordHook {
    boolean isAbnormal();
}
