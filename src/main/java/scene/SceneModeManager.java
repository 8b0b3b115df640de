package scene;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The scene modes now active on the navigation map (3: a business scene is running). */
public final class SceneModeManager {
    private static final SceneModeManager INSTANCE = new SceneModeManager();

    private final Set<Integer> modes = new CopyOnWriteArraySet<>();

    public static SceneModeManager getInstance() {
        return INSTANCE;
    }

    public void addSceneMode(int mode) {
        modes.add(mode);
    }

    public void removeSceneMode(int mode) {
        modes.remove(mode);
    }
}
