package transport;

import cf.DetectStepCallback;

import guide.ShootFragment;

/** The shooting requirements of a transport capture step (scene, request and session it belongs to). */
public class ShootRequireFragment extends ShootFragment {
    public static ShootRequireFragment newInstance(String sceneId, String transportParam, String requestId, int style,
                                                   String sessionId, boolean facingEnabled,
                                                   DetectStepCallback stepCallback, String themeColor) {
        return withLines(new ShootRequireFragment(), sceneId, transportParam, requestId);
    }
}
