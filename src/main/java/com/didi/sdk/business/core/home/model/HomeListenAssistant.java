package com.didi.sdk.business.core.home.model;

/** The listen-assistant cards of the home page. */
public class HomeListenAssistant {

    /** The kinds of listen card a driver can toggle, with the value the card request carries. */
    public enum ListenCardType {
        AUTO_GRAB_STATUS(1),
        LUCKY_BOX_STATUS(2),
        REALTIME_DEST_STATUS(3);

        public final int value;

        ListenCardType(int value) {
            this.value = value;
        }
    }
}
