package apollo;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;

import featuretoggle.FeatureToggles;

/**
 * Adapts Apollo toggles to FeatureToggles; allow does not null-check the toggle, unlike getParams.
 */
public class ApolloFeatureToggles implements FeatureToggles{

    @Override
    public boolean allow(String toggleId) {
        return  Apollo.getToggle(toggleId).allow();
    }



    @Override
    public <T> T getParams(String toggleId, String name, T defaultValue) {
        IToggle toggle = Apollo.getToggle(toggleId);

        // A missing toggle or missing experiment both yield the caller's default.
        if (toggle == null) {
            return defaultValue;
        }


        IExperiment experiment = toggle.getExperiment();
        if (experiment == null) {
            return defaultValue;
        }

        return experiment.getParam(name, defaultValue);
    }





    /**
     * Does nothing, so listeners added through addStateListener stay registered.
     */
    @Override
    public void removeStateListener(StateListener listener) {

    }

    @Override
    public void addStateListener(final StateListener listener) {
        Apollo.addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                if (listener != null) {
                    listener.onStateChanged();
                }
            }
        });
    }
}
