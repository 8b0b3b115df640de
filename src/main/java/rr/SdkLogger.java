package rr;

import com.didi.sdk.logging.HeaderType;

import java.util.Map;

/**
 * The logging library's logger. The roles its file-writing implementation (maplog.TrackFileLogger)
 * and the map logger show are named: infoArgs, warnArgs, warnThrowable, errorArgs, errorThrowable, and
 * the header type's getter and setter; the rest (the other levels, the map calls and the level
 * switches, which use does not tell apart) keep their scrambled names.
 */
public interface SdkLogger {

    String getName();

    boolean hundredsixtyninesageglwf();

    boolean hundredsixtyninecnmae();

    boolean hundredsixtyninegszafuonv();

    boolean hundredsixtyninefpcud();

    HeaderType getHeaderType();

    boolean hundredsixtyninegrxuuixte();

    void hundredsixtyninedshpfys(String msg);

    void hundredsixtyninedzmouzegt(String msg, Object... args);

    void hundredsixtynineebxvodf(String msg, Object... args);

    void hundredsixtynineqgqelbf(String msg, Map<?, ?> map);

    void infoArgs(String msg, Object... args);

    void hundredsixtynineqpvnmb(String msg, Throwable t);

    void warnArgs(String msg, Object... args);

    void warnThrowable(String msg, Throwable t);

    void hundredsixtyninevekowqbrk(String msg, Map<?, ?> map);

    void hundredsixtynineakwkx(String msg, Object... args);

    void hundredsixtynineaonjhzzal(String msg, Object... args);

    void errorArgs(String msg, Object... args);

    void errorThrowable(String msg, Throwable t);

    void hundredsixtynineddhvr(String msg, Throwable t);

    void hundredsixtyninegunjitn(String msg, Object... args);

    void hundredsixtynineymxpzymyc(String msg, Object... args);

    void hundredsixtyninesrujz(String msg, Throwable t);

    void hundredsixtyninepmbrnhue(String msg, Map<?, ?> map);

    void hundredsixtyninelpkfoal(String msg, Map<?, ?> map);

    void hundredsixtyninexymaon(String msg, Map<?, ?> map);

    void setHeaderType(HeaderType type);

    void hundredsixtyninejvswl(String msg, Object... args);
}
