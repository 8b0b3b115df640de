// Stand-in for the security SDK's facade over its native collectors: nothing is collected without them; commands are kept.
package com.didi.security.wireless;

public class SecurityManager {

    /** The collected data for the key; null without the native collector. */
    public static String collect(String keyType) {
        return null;
    }

    private static final java.util.List<String> COMMANDS = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A command from the server's push channel; kept, as the native side has no collector to run it. */
    public static void reportByCmd(String cmd) {
        COMMANDS.add(cmd);
    }

    public static java.util.List<String> commands() {
        return COMMANDS;
    }
}
