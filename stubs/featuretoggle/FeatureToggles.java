// Stand-in for an SDK's feature-toggle interface, which the app answers with its own toggles.
package featuretoggle;

public interface FeatureToggles {

    boolean allow(String toggleId);

    <T> T getParams(String toggleId, String name, T defaultValue);

    void addStateListener(StateListener listener);

    void removeStateListener(StateListener listener);

    interface StateListener {
        void onStateChanged();
    }
}
