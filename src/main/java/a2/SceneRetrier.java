package a2;

import android.app.Activity;
import android.os.Bundle;

import com.didi.greatwall.frame.http.StartSceneResponseData;

import listener.ComponentListener;

/** Runs the components a scene still needs: the scene's parameters go to the GreatWall component. */
public class SceneRetrier {

    public void retry(Activity activity, Bundle params, ComponentListener listener, StartSceneResponseData data) {
        SceneConfig config = new SceneConfig.Builder(activity).setParams(SceneManager.toJson(params)).build();
        ComponentStarter.start(config, listener);
    }
}
