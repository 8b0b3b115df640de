package com.sdk.address.util;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 语音助手控制类
 */
public class VoiceAssistantController {
    /**
     * The spelling of TAG is kept as is.
     */
    public static final String TAG = "VioceAssistantController";
    public static final String SUG_FUNC_START = "sug_func_start";
    public CommandListener commandListener;
    public WakeUpListener wakeUpListener;

    /**
     * The constructor and lifecycle methods below do nothing; only the listener setters store
     * state.
     */
    public VoiceAssistantController(Activity activity, String scene) {
    }

    public void attachTo(ViewGroup viewGroup) {

    }

    public void start() {

    }

    public void stop() {

    }

    public void pause() {

    }

    public void resume() {

    }

    public void release() {

    }

    public void dismiss() {

    }


    public void setCommandListener(CommandListener commandListener) {
        this.commandListener = commandListener;
    }

    public void setWakeUpListener(WakeUpListener wakeUpListener) {
        this.wakeUpListener = wakeUpListener;
    }

    public interface CommandListener {
        void onCommand(String command);
    }

    public interface WakeUpListener {
        void onWakeUp();
    }
}
