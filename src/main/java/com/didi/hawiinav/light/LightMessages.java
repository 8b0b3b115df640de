package com.didi.hawiinav.light;

import lightinfo.LightUpdateInfo;

/** What a traffic light tells its listener. */
public final class LightMessages {
    public static final int SHOW = 1;
    public static final int UPDATE = 2;
    public static final int HIDE = 3;

    private LightMessages() {
    }

    /** Show (1), update (2) or hide (3) the light, with what it shows. */
    public static class Message {
        public final int kind;
        public final LightUpdateInfo info;

        public Message(int kind, LightUpdateInfo info) {
            this.kind = kind;
            this.info = info;
        }
    }
}
