package serving;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Defines a set of operations for jump to serving scene page.
 */
public interface ServingScene {

    /**
     * Source retention only, so these constants are checked at compile time and leave no
     * annotation in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SceneType {

        int SCENE_HISTORY_DETAIL = 1;

        int SCENE_TRIP_END = 2;

        int SCENE_CANCELED_BY_PASSENGER = 3;

    }

    /**
     * Bundle keys for the scene number and its message.
     */
    String SCENE = "params_scene";
    String PARAMS_MSG = "params_msg";

    /**
     * Scene takes one of the SceneType values, for example 2 for trip end.
     */
    void show(Context context, int scene, String msg, String json);

    void setVisible(boolean visible);

}
