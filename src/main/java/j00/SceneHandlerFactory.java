package j00;

import androidx.annotation.NonNull;

/**
 * Scene工厂类：根据scene类型创建对应的Handler
 */
public class SceneHandlerFactory {

    @NonNull
    public static SceneHandler create(String scene, String resource, int scale, String query) {
        // Unknown or null scene falls through to a no-op handler, so the result is never null.
        if ("scene_appeal".equals(scene)) {
            return new AppealSceneHandler(resource, scale);
        } else if ("scene_sign_face_agreement".equals(scene)) {
            // 根据参数创建实例
            boolean skipPrompt = query.contains("va=1");
            return new FaceAgreementSceneHandler(skipPrompt);
        } else {
            // 创建空处理器
            return new NoOpSceneHandler();
        }
    }
}
