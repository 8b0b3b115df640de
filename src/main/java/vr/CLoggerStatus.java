package vr;

import androidx.annotation.RestrictTo;

/**
 * Status keys and codes reported by the native logger.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CLoggerStatus {

    /**
     * Each group pairs a function key, passed as funcName to CLoggerCallback.onStatus, with
     * negative status codes. Codes in a group share a thousands prefix, for example -1xxx for init
     * and -2xxx for open. SUCCESS codes end in 010 and failures follow in steps of 10.
     */
    public static final String CLOGGER_INIT_STATUS = "clogger_init";
    /**
     * Init has two success codes, one per backing mode, so a caller must treat both -1010 and
     * -1020 as success.
     */
    public static final int CLOGGER_INIT_SUCCESS_MMAP = -1010;
    public static final int CLOGGER_INIT_SUCCESS_MEMORY = -1020;
    public static final int CLOGGER_INIT_FAIL_NOCACHE = -1030;
    public static final int CLOGGER_INIT_FAIL_NOMALLOC = -1040;
    public static final int CLOGGER_INIT_FAIL_HEADER = -1050;
    public static final int CLOGGER_INIT_FAIL_JNI = -1060;

    public static final String CLOGGER_OPEN_STATUS = "clogger_open";
    public static final int CLOGGER_OPEN_SUCCESS = -2010;
    public static final int CLOGGER_OPEN_FAIL_IO = -2020;
    public static final int CLOGGER_OPEN_FAIL_ZLIB = -2030;
    public static final int CLOGGER_OPEN_FAIL_MALLOC = -2040;
    public static final int CLOGGER_OPEN_FAIL_NOINIT = -2050;
    public static final int CLOGGER_OPEN_FAIL_HEADER = -2060;
    public static final int CLOGGER_OPEN_FAIL_JNI = -2070;

    public static final String CLOGGER_WRITE_STATUS = "clogger_write";
    public static final int CLOGGER_WRITE_SUCCESS = -4010;
    public static final int CLOGGER_WRITE_FAIL_PARAM = -4020;
    public static final int CLOGGER_WRITE_FAIL_MAXFILE = -4030;
    public static final int CLOGGER_WRITE_FAIL_MALLOC = -4040;
    public static final int CLOGGER_WRITE_FAIL_HEADER = -4050;
    public static final int CLOGGER_WRITE_FAIL_JNI = -4060;

    /**
     * This key has only a failure code. No success status is defined for loading the library.
     */
    public static final String CLOGGER_LOAD_SO = "logger_loadso";
    public static final int CLOGGER_LOAD_SO_FAIL = -5020;
}
