package mivonix;

public interface CallStateListener {
    void onCallEstablished();

    void onReconnected();

    /**
     * The reason code is passed through unchanged.
     */
    void onReconnecting(int reason);

    void onDisconnectedError();

    void onRemoteHangup(String userId, int unionCallSubScene);

    void onRemoteJoin(String userId, int unionCallSubScene);

    void onNetworkWeak(int netLevel);

    void onJoinFailed(String message);
}
