package j1;

import android.os.Handler;
import android.os.Looper;

import com.didi.flp.data_structure.LinkBrief;
import com.didi.flp.utils.FlpLog;
import com.didi.flp.v2.JniUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// Runs the link query on the main thread and waits for it up to the given timeout.
public class FishboneLoader extends CountDownLatch {
    public int lat;
    public LinkBrief[] links = null;
    public int lon;
    public int latSpan;
    public int lonSpan;
    public Runnable queryTask = new Runnable() {
        public void run() {
            try {
                FishboneLoader.this.links = JniUtils.queryLinkByRec(FishboneLoader.this.lat, FishboneLoader.this.latSpan, FishboneLoader.this.lon, FishboneLoader.this.lonSpan);
            } catch (Throwable t) {
                FlpLog.logError("[FLP] --> load fishbone exception : " + t.getMessage());
            }
            // This runs after the catch, so a failed query still releases the waiter, with links
            // left as whatever it already held.
            FishboneLoader.this.countDown();
        }
    };


    public FishboneLoader() {
        // A count of one means the single countDown from queryTask releases the waiting query
        // call.
        super(1);
    }

    /**
     * Do not call this on the main thread. The task is posted there, so waiting would block it
     * until the timeout ran out. A timeout or an interrupt returns null, the same result as a
     * failed query.
     */
    public LinkBrief[] query(int lat, int latSpan, int lon, int lonSpan, long timeout) {
        try {
            start(lat, latSpan, lon, lonSpan);
            if (await(timeout, TimeUnit.MILLISECONDS)) {
                return this.links;
            }
            return null;
        } catch (InterruptedException e) {
            return null;
        }
    }

    public final void start(int lat, int latSpan, int lon, int lonSpan) {
        this.lat = lat;
        this.latSpan = latSpan;
        this.lon = lon;
        this.lonSpan = lonSpan;
        new Handler(Looper.getMainLooper()).post(this.queryTask);
    }
}
