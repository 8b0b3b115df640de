package rh0;

/**
 * Supplies per-scene parameters and decides whether a scene is enabled.
 */
public interface ParamsProvider {

    <T> T getParams(String scene, String modelId, T pit);

    boolean allow(String scene);

}
