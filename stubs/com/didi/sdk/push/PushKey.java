// Stand-in for the push SDK's listener key: which messages a listener receives.
package com.didi.sdk.push;

public interface PushKey {
    String generateKey();

    final class Creator {
        private Creator() {
        }

        /** Key of the raw long-link messages of one message type. */
        public static PushKey createPushMsgKey(final int msgType) {
            return () -> "push_" + msgType;
        }

        /** Key of the app push messages (PushMsg) of one push type. */
        public static PushKey createAppPushMsgKey(final int pushType) {
            return () -> "app_push_" + pushType;
        }
    }
}
