package j1;

import com.didi.flp.v3.VDRThreadDispatcherKt;

public class RouteIdUpdate implements Runnable {
    public final long updateTime;
    public final long[] routeIds;
    public final RouteController outer;

    public RouteIdUpdate(RouteController outer, long[] routeIds, long updateTime) {
        this.outer = outer;
        this.routeIds = routeIds;
        this.updateTime = updateTime;
    }

    public void run() {
        // Posts the native route-id update to the down work thread dispatcher, so the thread that
        // calls run() does not do the native call itself.
        VDRThreadDispatcherKt.getDownWorkThreadDispatcher().post(new RouteIdUpdateTask(this));
        // Only walks the ids; nothing is done with them.
        for (long routeId : this.routeIds) {
            long id = routeId;
        }
    }
}
