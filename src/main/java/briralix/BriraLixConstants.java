package briralix;

import logging.AppLogger;

public class BriraLixConstants {

    public static final AppLogger LOG = com.didi.sdk.logging.NamedLoggerFactory.getLogger("BriraLix");

    /**
     * Zero, so OR with any flag yields that flag alone.
     */
    public static final int CODE_UNDEFINE = 0;

    /**
     * Single-bit flags, each a distinct power of two so they can be combined.
     */
    public static final int FLAG_CARD_OK = 0X0001;

    public static final int FLAG_CARD_NUM_OK = 0X0002;

    public static final int FLAG_VALID_DATE_OK = 0X0004;

    public static final int FLAG_CARD_NUM_RECOGNIZE_OK = 0X0008;

    public static final int FLAG_VALID_DATE_RECOGNIZE_OK = 0X0010;
}
