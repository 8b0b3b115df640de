package jz;

/** Where the SDK's models live: a configured model folder when enabled, else each engine's own folder. */
public class ModelConfig {
    public static volatile ModelConfig current = new ModelConfig();

    public boolean enabled;
    public String modelDir;

    public static ModelConfig getCurrent() {
        return current;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getModelDir() {
        return modelDir;
    }
}
