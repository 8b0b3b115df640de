package msg.home;

import com.didichuxing.apollo.sdk.Apollo;

/** The remote switches of the home messages. */
public final class MsgApolloConfig {

    public static final MsgApolloConfig INSTANCE = new MsgApolloConfig();

    private MsgApolloConfig() {
    }

    /** Whether a block message that asks for it always takes the driver offline. */
    public boolean isEndOffEnabled() {
        return Apollo.getToggle("hh_msg_block_end_off").allow();
    }
}
