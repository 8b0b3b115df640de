package p60;

import com.didiglobal.rabbit.trans.pb.PushMsg;

public interface Channel {
    boolean isReady();

    boolean isClosed();

    int size();

    int process(final int biz, final byte[] data, final int type, final byte[] payload, boolean withoutAck);

    void setListener(final Callback listener);

    /**
     * Default channel that is neither ready nor closed, with size 0.
     */
    Channel NONE = new Channel() {

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public boolean isClosed() {
            return false;
        }

        @Override
        public int size() {
            return 0;
        }

        @Override
        public int process(int biz, byte[] data, int type, byte[] payload, boolean withoutAck) {
            // Sends nothing and always returns 0; the listener is ignored.
            return 0;
        }

        @Override
        public void setListener(Callback listener) {
        }
    };

    /**
     * Called with the business id, message type, ack bytes and the decoded push message.
     */
    interface Callback {
        void onMessage(int biz, int type, byte[] ack, PushMsg push);
    }
}
