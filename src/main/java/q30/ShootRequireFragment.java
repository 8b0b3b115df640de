package q30;

import guide.ShootFragment;

import ui.DetectViewPresenter;

/** The shooting requirements of a car-face capture step (scene, upload path and camera mode). */
public class ShootRequireFragment extends ShootFragment {
    public static ShootRequireFragment newInstance(String sceneId, String uploadPath, String cameraMode, int style,
                                                   String sessionId, boolean titleChange,
                                                   DetectViewPresenter presenter, String themeColor) {
        return withLines(new ShootRequireFragment(), sceneId, cameraMode);
    }
}
