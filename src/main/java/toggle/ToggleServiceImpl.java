package toggle;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.apollo.sdk.observer.OnToggleStateChangeListener;
import com.didichuxing.omega.sdk.init.impl.IOmegaToggleService;

public class ToggleServiceImpl implements IOmegaToggleService {

    @Override
    public void addToggleStateChangeListener(final ToggleStateChangeListener toggleListener) {
        // Each call registers a new wrapper. A null listener is accepted, but its callback then
        // does nothing.
        Apollo.addToggleStateChangeListener(new OnToggleStateChangeListener() {
            @Override
            public void onStateChanged() {
                if (null != toggleListener) {
                    toggleListener.onStateChanged();
                }
            }
        });
    }

    /**
     * This method does nothing, so a registered listener stays attached.
     */
    @Override
    public void removeToggleStateChangeListener(ToggleStateChangeListener toggleListener) {

    }

    @Override
    public boolean allow(String toggleKey) {
        // Unlike getParams, this has no null check on the returned toggle.
        return Apollo.getToggle(toggleKey).allow();
    }

    @Override
    public <T> T getParams(String toggleKey, String paramKey, T defVal) {
        // Returns defVal when either the toggle or its experiment is null.
        IToggle toggle = Apollo.getToggle(toggleKey);
        if(toggle == null) {
            return defVal;
        }
        IExperiment experiment = toggle.getExperiment();
        if(experiment == null) {
            return defVal;
        }
        return experiment.getParam(paramKey, defVal);
    }
}
