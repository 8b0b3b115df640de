package rr;

import com.didi.sdk.logging.HeaderType;

import java.util.Map;

/**
 * The logging library's logger, under the names its callers use. The roles, as its file-writing
 * implementation (maplog.TrackFileLogger) and the map logger show them: peuprxs info, pjvdafsd warn,
 * vftshw warn with a throwable, eurcnd error, lzbzc error with a throwable; the rest are the other
 * levels, the map and header calls and the level switches.
 */
public interface hundredsixtyninelpkfoal_2 {

    String getName();

    boolean hundredsixtyninesageglwf();

    boolean hundredsixtyninecnmae();

    boolean hundredsixtyninegszafuonv();

    boolean hundredsixtyninefpcud();

    HeaderType hundredsixtyninejvbvtr();

    boolean hundredsixtyninegrxuuixte();

    void hundredsixtyninedshpfys(String msg);

    void hundredsixtyninedzmouzegt(String msg, Object... args);

    void hundredsixtynineebxvodf(String msg, Object... args);

    void hundredsixtynineqgqelbf(String msg, Map<?, ?> map);

    void hundredsixtyninepeuprxs(String msg, Object... args);

    void hundredsixtynineqpvnmb(String msg, Throwable t);

    void hundredsixtyninepjvdafsd(String msg, Object... args);

    void hundredsixtyninevftshw(String msg, Throwable t);

    void hundredsixtyninevekowqbrk(String msg, Map<?, ?> map);

    void hundredsixtynineakwkx(String msg, Object... args);

    void hundredsixtynineaonjhzzal(String msg, Object... args);

    void hundredsixtynineeurcnd(String msg, Object... args);

    void hundredsixtyninelzbzc(String msg, Throwable t);

    void hundredsixtynineddhvr(String msg, Throwable t);

    void hundredsixtyninegunjitn(String msg, Object... args);

    void hundredsixtynineymxpzymyc(String msg, Object... args);

    void hundredsixtyninesrujz(String msg, Throwable t);

    void hundredsixtyninepmbrnhue(String msg, Map<?, ?> map);

    void hundredsixtyninelpkfoal(String msg, Map<?, ?> map);

    void hundredsixtyninexymaon(String msg, Map<?, ?> map);

    void hundredsixtyninesoligni(HeaderType type);

    void hundredsixtyninejvswl(String msg, Object... args);
}
