package xy;

import com.didi.flp.v3.SensorCollector;

/** Where the VDR module's sensor listeners register: they get the phone's sensor samples. */
public final class ListenerRegistry {
    public static final ListenerRegistry instance = new ListenerRegistry();

    private ListenerRegistry() {
    }

    public void register(SensorCollector.SensorListener listener) {
        SensorCollector.getInstance().addListener(listener);
    }

    public void unregister(SensorCollector.SensorListener listener) {
        SensorCollector.getInstance().removeListener(listener);
    }
}
