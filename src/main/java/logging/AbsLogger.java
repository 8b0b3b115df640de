package logging;

/** A sink the speech synthesizer hands its log lines (tag, message) to. */
public abstract class AbsLogger {

    public abstract void logMsg(String tag, String msg);
}
