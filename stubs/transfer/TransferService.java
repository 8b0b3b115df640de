// Stand-in for the Bluetooth transfer SDK (driving recorder link): no Bluetooth here; what is sent while started is
// kept in order, and data "received" from the other end (receive) goes to the registered listeners.
package transfer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TransferService {
    private static final TransferService INSTANCE = new TransferService();

    /** One message sent: its key and data (a state code is sent with no data). */
    public static final class Sent {
        public final int key;
        public final Map<String, String> info;

        Sent(int key, Map<String, String> info) {
            this.key = key;
            this.info = info;
        }
    }

    private final CopyOnWriteArrayList<DataListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Sent> sent = Collections.synchronizedList(new ArrayList<>());
    private volatile LogCallback log;
    private volatile boolean started;

    public static TransferService getInstance() {
        return INSTANCE;
    }

    public void registerListener(DataListener l) {
        if (l != null && !listeners.contains(l)) listeners.add(l);
    }

    public void unregisterListener(DataListener l) {
        listeners.remove(l);
    }

    public void setLogCallback(LogCallback cb) { log = cb; }

    public void start() { started = true; }

    public void stop() { started = false; }

    public boolean isStarted() { return started; }

    public void send(int key, Map<String, String> info) {
        if (!started) return;
        sent.add(new Sent(key, new HashMap<>(info)));
        if (log != null) log.debug("send " + key + " " + info);
    }

    public void send(int stateCode) {
        if (!started) return;
        sent.add(new Sent(stateCode, Collections.<String, String>emptyMap()));
    }

    public List<Sent> getSent() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }

    /** Data from the other end: handed to every listener. */
    public void receive(int key, Map<String, String> info) {
        for (DataListener l : listeners) {
            l.onDataChanged(key, info);
        }
    }
}
