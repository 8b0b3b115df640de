package pushconfig;

/**
 * The push config's display texts: the connection-state texts of the push-link notification.
 */
public class PushDisplayTexts {

    private Holder holder;

    public Holder getHolder() {
        return holder;
    }

    public void setHolder(Holder holder) {
        this.holder = holder;
    }

    public static class Holder {
        private ConnectionInfo info;

        public ConnectionInfo getInfo() {
            return info;
        }

        public void setInfo(ConnectionInfo info) {
            this.info = info;
        }
    }

    /** Texts for connected, offline and connecting; null or empty ones fall back to the app's. */
    public static class ConnectionInfo {
        public String connected;
        public String offline;
        public String connecting;

        public String getConnected() {
            return connected;
        }

        public String getOffline() {
            return offline;
        }

        public String getConnecting() {
            return connecting;
        }
    }
}
