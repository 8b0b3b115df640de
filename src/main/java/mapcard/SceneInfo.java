package mapcard;

import com.sdk.poibase.model.RpcPoi;

/**
 * Supplies the phone number and the point for the current scene.
 */
public interface SceneInfo {
    String getPhoneNum();

    RpcPoi getPoi();
}
