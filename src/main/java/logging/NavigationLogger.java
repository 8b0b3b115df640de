package logging;

/** Receiver of the navigation engine's log lines (set through NavigationGlobal.setNavigationLogger). */
public interface NavigationLogger {
    void log(String tag, String msg);
}
