// Stand-in for the GreatWall SDK's request report: the parameters and outcome of a scene request go to the log.
package com.didi.greatwall.frame.http;

import android.util.Log;

import java.util.Map;

public final class SceneRequestReport {
    private SceneRequestReport() {
    }

    public static void report(Map<String, Object> params) {
        Log.i("GreatWall", "scene request " + params);
    }
}
