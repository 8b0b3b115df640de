package a2;

import config.GlobalConfig;
import listener.ComponentListener;

public class ComponentStarter {

    /**
     * The listener is stored in a static field, so a later start replaces the earlier listener for
     * all users.
     */
    public static void start(SceneConfig sceneConfig, ComponentListener componentListener) {
        GlobalConfig.componentListener = componentListener;
        com.didi.greatwall.frame.component.act.ComponentScreen.start(sceneConfig.getContext());
    }
}
