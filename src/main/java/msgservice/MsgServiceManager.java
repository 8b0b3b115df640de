package msgservice;

import org.json.JSONObject;

import sj.ModuleRegistry;
import tj.ManagerConfig;
import tj.ServiceCallback;

/** The app's side of the message module: the service callback that the app registered with the module registry. */
public final class MsgServiceManager {

    private static final MsgServiceManager INSTANCE = new MsgServiceManager();

    private MsgServiceManager() {
    }

    public static MsgServiceManager getInstance() {
        return INSTANCE;
    }

    /** Null until the app has registered its config. */
    public DriverService getDriverService() {
        ManagerConfig config = ModuleRegistry.getInstance().getConfig();
        return config == null || config.serviceCallback == null ? null : new DriverService(config.serviceCallback);
    }

    /**
     * What a message may ask of the driver's app: voice and speech (only for a signed-in driver)
     * and going offline (only when online).
     */
    public static final class DriverService {
        private final ServiceCallback callback;

        DriverService(ServiceCallback callback) {
            this.callback = callback;
        }

        public boolean isTtsEnabled() {
            return callback.isLoggedIn();
        }

        public boolean isEndOffAllowed() {
            return callback.isOnline();
        }

        public void playVoice(String msgId, String voiceUrl, int priority, String statisticsContent) {
            callback.playVoice(msgId, voiceUrl, priority, statisticsContent);
        }

        public void playTts(String text, int priority, String msgId, String statisticsContent) {
            callback.speakTts(text, priority, msgId, statisticsContent);
        }

        public void endOff(JSONObject extendJson) {
            callback.endOff(extendJson);
        }
    }
}
