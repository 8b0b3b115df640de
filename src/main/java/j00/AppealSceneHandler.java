package j00;

import f00.EventBus2;
import i00.SceneEvent;

import org.json.JSONObject;

/** The appeal scene: asks for the appeal page of the given resource at the given scale. */
public class AppealSceneHandler extends BaseSceneHandler {
    public final String resource;
    public final int scale;

    public AppealSceneHandler(String resource, int scale) {
        this.resource = resource;
        this.scale = scale;
    }

    @Override
    public void execute() {
        EventBus2.post(new SceneEvent("scene_appeal").put("resource", resource).put("scale", scale).build());
    }

    @Override
    public boolean handleAction(String action, JSONObject params) {
        return false;
    }
}
