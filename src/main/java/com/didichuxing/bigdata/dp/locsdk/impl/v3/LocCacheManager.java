package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.didi.mapbizinterface.common.AppStateMonitor;
import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.store.PoiStore;

import storage.StoreProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 1，GPS，WiFi，DDNLP，基站轨迹（GPS，WiFi，DDNLP，基站点）本地缓存和读取
 *
 */
public class LocCacheManager {

    /**
     * Every log line from this class carries this prefix so its messages can be filtered from
     * other SDK output.
     */
    public static final String LOG_PREFIX = "LocCacheManager: ";

    /**
     * Storage keys for the persisted lists; load, save and delete must use the same key for each
     * list, or saved data will not be found on the next start.
     */
    public static final String preDdnlpListKey = "locPreDDNLPList";
    public static final String preGpsListKey = "locPreGpsList";
    public static final String preSysNlpListKey = "locPreSysNlpList";
    public static final String preCellListKey = "locPreCellList";
    public static final String orderPoiListKey = "locOrderPoiList";
    public static final String wifiLocListKey = "locWifiLocList";
    public static final String driftLocListKey = "locDriftLocList";
    public static final String validLocListKey = "locValidLocList";

    public static boolean isDebugReqDDNLP;

    public ReadWriteLock preDidiNlpLock = new ReentrantReadWriteLock();
    /**
     * Newest entry is kept at index 0 and the oldest at the end, so eviction always removes the
     * last element.
     */
    public final List<pre_didi_nlp_t> preDidiNlpList = new LinkedList<>();
    public int preDidiNlpMaxSize = 5;

    public ReadWriteLock preGpsLock= new ReentrantReadWriteLock();
    public final List<pre_gps_t> preGpsList = new LinkedList<>();
    public int preGpsMaxSize = 5;

    public ReadWriteLock preSysNlpLock= new ReentrantReadWriteLock();
    public final List<sys_nlp_t> sysNlpList = new LinkedList<>();
    public int sysNlpMaxSize = 5;

    public ReadWriteLock preCellLock= new ReentrantReadWriteLock();
    /**
     * Like the other history lists, newest first; insertPreCell relies on index 0 being the newest
     * cell when it skips duplicates.
     */
    public final List<Cgi> preCellList = new ArrayList<>();
    public int preCellMaxSize = 5;

    public ReadWriteLock orderPoiLock = new ReentrantReadWriteLock();
    /**
     * Holds one start/end pair at a time: the max size of 2 matches the two entries
     * addOrderPoiLocked adds per call.
     */
    public final List<gps_info_t> orderPoiList = new ArrayList<>();
    public int orderPoiMaxSize = 2;

    public ReadWriteLock wifiLocLock = new ReentrantReadWriteLock();
    public final List<gps_info_t> wifiLocList = new ArrayList<>();
    public int wifiLocMaxSize = 1;

    public ReadWriteLock driftLocLock = new ReentrantReadWriteLock();
    public final List<gps_info_t> driftLocList = new ArrayList<>();
    public int driftLocMaxSize = 1;

    public ReadWriteLock validLocLock = new ReentrantReadWriteLock();
    public final List<gps_info_t> validLocList = new ArrayList<>();
    public int validLocMaxSize = 1;

    /**
     * Read through getLocHistoryMaxSize and not used by the caches in this class.
     */
    public int locHistoryMaxSize = 20;

    /**
     * Starts from the monitor's state at construction and is then updated only by the listener
     * that init registers.
     */
    public volatile AppStateMonitor.AppState appState = AppStateMonitor.getInstance().getState();
    public volatile boolean initialized;

    @NonNull
    public final ApolloProxy.LocsdkCacheLocParams cacheParams;
    public Context context;

    /**
     * Each cache size is the larger of the NLP and union request counts, so one list can serve
     * both request types; the getters then cut the list to the count of the type asked for. For
     * example, with an NLP count of 3 and a union count of 5, five entries are kept, NLP requests
     * get the newest 3 and union requests get all 5.
     */
    private LocCacheManager() {
        cacheParams = ApolloProxy.getCacheLocParams();
        preDidiNlpMaxSize = Math.max(cacheParams.req_union_nlp_pre_nlp_count,
                cacheParams.req_nlp_pre_nlp_count);
        preGpsMaxSize = Math.max(cacheParams.req_union_nlp_pre_gps_count,
                cacheParams.req_nlp_pre_gps_count);
        sysNlpMaxSize = Math.max(cacheParams.req_union_nlp_pre_sys_nlp_count,
                cacheParams.req_nlp_pre_sys_nlp_count);
        preCellMaxSize = Math.max(cacheParams.req_union_nlp_cell_precells_count,
                cacheParams.req_nlp_cell_precells_count);
        locHistoryMaxSize = cacheParams.req_union_nlp_loc_history;
    }

    public static LocCacheManager getInstance() {
        return Holder.getCache();
    }

    /**
     * The instance is built only when Holder is first touched, which happens on the first
     * getInstance call; the JVM's class initialisation makes this thread-safe without extra
     * locking.
     */
    public static class Holder {

        public static final LocCacheManager cache = new LocCacheManager();

        private Holder() {
        }

        public static LocCacheManager getCache() {
            return cache;
        }
    }

    public static void log(String msg) {
        LogHelper.debug(LOG_PREFIX + msg);
    }

    public final boolean isForeground() {
        return appState == AppStateMonitor.AppState.FOREGROUND;
    }

    public final boolean isBackground() {
        return appState == AppStateMonitor.AppState.BACKGROUND;
    }

    public int getLocHistoryMaxSize() {
        return locHistoryMaxSize;
    }

    /**
     * Callers are expected to check that preDidiNlpMaxSize is above zero first, as
     * addPreDidiNlpFromResponse does. When the list is full, the oldest entry is dropped before
     * the new one is put at the front, so the size never goes past the max.
     */
    public final void addPreDidiNlp(@NonNull pre_didi_nlp_t nlp) {
        Lock lock = preDidiNlpLock.writeLock();
        lock.lock();
        try {
            int size = preDidiNlpList.size();
            if (size >= preDidiNlpMaxSize) {
                preDidiNlpList.remove(size - 1);
            }
            preDidiNlpList.add(0, nlp);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Stores the WiFi fix with the local receive time, not the fix time. With a max size of 1, the
     * list is cleared and then refilled, so it holds only the latest fix.
     */
    public final void insertWifiLoc(@NonNull DIDILocation wifiloc) {
        gps_info_t wifiInfo = new gps_info_t();
        wifiInfo.ts = System.currentTimeMillis();
        wifiInfo.lon = wifiloc.getLon();
        wifiInfo.lat = wifiloc.getLat();
        wifiInfo.acy = wifiloc.getAccuracy();
        wifiInfo.dir = wifiloc.getDirection();
        wifiInfo.spd = wifiloc.getSpeed();

        // 每次缓存一条
        Lock lock = wifiLocLock.writeLock();
        lock.lock();
        try {
            if (wifiLocList.size() >= wifiLocMaxSize) {
                wifiLocList.clear();
            }
            wifiLocList.add(wifiInfo);
        } finally {
            lock.unlock();
        }
    }

    /**
     * A cell is only compared with the newest cached cell. A repeat of an older cell is still
     * added, so a sequence such as A, B, A keeps all three entries.
     */
    public final void insertPreCell(@NonNull Cgi cgi) {
        Lock lock = preCellLock.writeLock();
        lock.lock();
        try {
            int size = preCellList.size();
            // skip the cell if it is the same as the newest cached one
            if (size > 0 && preCellList.get(0).isSameCell(cgi)) {
                return;
            }
            if (size >= preCellMaxSize) {
                preCellList.remove(size - 1);
            }
            preCellList.add(0, cgi);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Both points get accuracy 1 and zero direction and speed, because they are fixed addresses
     * and not measured fixes. The list is cleared, not trimmed, so it is replaced by the new pair
     * and never holds part of an older one.
     */
    public final void addOrderPoiLocked(@NonNull RpcPoiBaseInfo start, RpcPoiBaseInfo end) {
        gps_info_t startPoi = new gps_info_t();
        startPoi.ts = System.currentTimeMillis();
        startPoi.lon = start.lng;
        startPoi.lat = start.lat;
        startPoi.acy = 1;
        startPoi.dir = 0;
        startPoi.spd = 0;

        gps_info_t endPoi = new gps_info_t();
        endPoi.ts = System.currentTimeMillis();
        endPoi.lon = end.lng;
        endPoi.lat = end.lat;
        endPoi.acy = 1;
        endPoi.dir = 0;
        endPoi.spd = 0;

        Lock lock = orderPoiLock.writeLock();
        lock.lock();
        try {
            if (orderPoiList.size() >= orderPoiMaxSize) {
                orderPoiList.clear();
            }
            orderPoiList.add(startPoi);
            orderPoiList.add(endPoi);
        } finally {
            lock.unlock();
        }
    }

    /**
     * The system location is converted with CoordTransform before caching, so this list uses the
     * same coordinate system as the other caches and not the raw system coordinates.
     */
    public final void insertSysNlp(@NonNull Location loc) {
        sys_nlp_t sysNlp = new sys_nlp_t();

        double[] dists = geo.CoordTransform.transform(loc.getLongitude(), loc.getLatitude(), loc.getAltitude());
        sysNlp.lon = dists[0];
        sysNlp.lat = dists[1];

        sysNlp.spd = loc.getSpeed();
        sysNlp.dir = loc.getBearing();
        sysNlp.ts = System.currentTimeMillis();
        sysNlp.acy = loc.getAccuracy();
        Lock lock = preSysNlpLock.writeLock();
        lock.lock();
        try {
            int size = sysNlpList.size();
            if (size >= sysNlpMaxSize) {
                sysNlpList.remove(size - 1);
            }
            sysNlpList.add(0, sysNlp);
        } finally {
            lock.unlock();
        }

    }

    public final void insertPreGps(@NonNull DIDILocation loc) {
        pre_gps_t gps = new pre_gps_t();
        gps.ts = System.currentTimeMillis();
        gps.lon = loc.getLon();
        gps.lat = loc.getLat();
        gps.acy = loc.getAccuracy();
        gps.dir = loc.getDirection();
        gps.spd = loc.getSpeed();
        // The satellite count comes from the location's extras; when the key is absent,
        // Bundle.getInt returns 0.
        gps.sat_num = loc.getExtra().getInt("EXTRA_KEY_FIX_LOC_SATELLITE_NUM");

        Lock lock = preGpsLock.writeLock();
        lock.lock();
        try {
            int size = preGpsList.size();
            if (size >= preGpsMaxSize) {
                preGpsList.remove(size - 1);
            }
            preGpsList.add(0, gps);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Nothing is cached when the cache size is zero, the response failed (non-zero ret_code), or
     * it has no locations.
     */
    public void addPreDidiNlpFromResponse(@NonNull LocationServiceResponse response, long ts) {
        if (preDidiNlpMaxSize <= 0) {
            return;
        }
        if (response == null || response.ret_code != 0) {
            return;
        }
        if (response.locations == null || response.locations.size() <= 0) {
            return;
        }

        // keep the location with the highest confidence
        location_info_t bestLoc = response.locations.get(0);
        for (location_info_t loc : response.locations) {
            if (loc.confidence > bestLoc.confidence) {
                bestLoc = loc;
            }
        }

        // The ts argument becomes elapse_time, and the stored ts is the local time the entry was
        // cached; dt is later worked out from that stored ts.
        pre_didi_nlp_t nlp = new pre_didi_nlp_t(bestLoc.lon_gcj, bestLoc.lat_gcj,
                bestLoc.accuracy, bestLoc.confidence, ts, response.getType(), bestLoc.re_type, System.currentTimeMillis());
        addPreDidiNlp(nlp);
    }

    /**
     * @param isNlp true--用于nlp请求； false--用于融合请求
     */
    public List<pre_didi_nlp_t> getPreDidiNlpList(boolean isNlp) {
        Lock lock = preDidiNlpLock.readLock();
        lock.lock();
        try {
            // The count is capped both by the request type's setting and by how many entries are
            // cached; a setting of zero or less gives an empty list.
            int count = Math.min(isNlp ? cacheParams.req_nlp_pre_nlp_count :
                    cacheParams.req_union_nlp_pre_nlp_count, preDidiNlpList.size());
            List<pre_didi_nlp_t> data = new LinkedList<>();
            if (count <= 0)
                return data;
            for (int i = 0; i < count; i++) {
                pre_didi_nlp_t item = preDidiNlpList.get(i);
                pre_didi_nlp_t nlp = new pre_didi_nlp_t(item.lon, item.lat, item.acy, item.conf,
                        item.elapse_time, item.type, item.re_type, item.ts);
                // Age is whole seconds, rounded down by integer division: an entry cached 10,500
                // ms ago gets dt = 10.
                nlp.dt = (System.currentTimeMillis() - item.ts) / 1000;
                data.add(nlp);
            }
            return data;
        } finally {
            lock.unlock();
        }
    }

    public void addPreGps(@NonNull DIDILocation loc) {
        if (preGpsMaxSize <= 0) {
            return;
        }

        // Only fixes that pass Utils.isValidGps go into the GPS history.
        if (!Utils.isValidGps(loc)) {
            return;
        }

        insertPreGps(loc);
    }

    /**
     * Same rules as getPreDidiNlpList: newest first, capped per request type, and each entry is
     * copied with its age in whole seconds.
     */
    public List<pre_gps_t> getPreGpsList(boolean isNlp) {
        Lock lock = preGpsLock.readLock();
        lock.lock();
        try {
            int count = Math.min(isNlp ? cacheParams.req_nlp_pre_gps_count :
                    cacheParams.req_union_nlp_pre_gps_count, preGpsList.size());
            List<pre_gps_t> data = new LinkedList<>();
            if (count <= 0)
                return data;
            for (int i = 0; i < count; i++) {
                pre_gps_t item = preGpsList.get(i);
                pre_gps_t gps = new pre_gps_t();
                gps.dt = (System.currentTimeMillis() - item.ts) / 1000;
                gps.lon = item.lon;
                gps.lat = item.lat;
                gps.acy = item.acy;
                gps.dir = item.dir;
                gps.spd = item.spd;
                gps.sat_num = item.sat_num;
                data.add(gps);
            }
            return data;
        } finally {
            lock.unlock();
        }
    }

    public void addOrderPoi(RpcPoiBaseInfo start, RpcPoiBaseInfo end) {
        if (orderPoiMaxSize <= 0) {
            return;
        }

        addOrderPoiLocked(start, end);
    }

    /**
     * Returns a shallow copy of the list, so callers can iterate it while other threads keep
     * writing to the cache.
     */
    public List<gps_info_t> getOrderPoiList() {
        Lock lock = orderPoiLock.readLock();
        lock.lock();
        try {
            List<gps_info_t> data = new ArrayList<>(orderPoiList);
            return data;
        } finally {
            lock.unlock();
        }
    }

    public void addPreSysNlp(@NonNull Location sysNlp) {
        if (sysNlpMaxSize <= 0) {
            return;
        }

        insertSysNlp(sysNlp);
    }

    /**
     * Copies the newest system NLP entries. Unlike the GPS copies, these keep the original ts as
     * well as the computed dt.
     */
    public List<sys_nlp_t> getPreSysNlpList(boolean isNlp) {
        Lock lock = preSysNlpLock.readLock();
        lock.lock();
        try {

            int count = Math.min(isNlp ? cacheParams.req_nlp_pre_sys_nlp_count :
                    cacheParams.req_union_nlp_pre_sys_nlp_count, sysNlpList.size());
            List<sys_nlp_t> data = new LinkedList<>();
            if (count <= 0)
                return data;
            for (int i = 0; i < count; i++) {
                sys_nlp_t item = sysNlpList.get(i);
                sys_nlp_t sysNlp = new sys_nlp_t();
                long ts = System.currentTimeMillis();
                long dt = ((ts - item.ts) / 1000);
                {
                    sysNlp.lon = item.lon;
                    sysNlp.lat = item.lat;
                    sysNlp.spd = item.spd;
                    sysNlp.dir = item.dir;
                    sysNlp.ts = item.ts;
                    sysNlp.acy = item.acy;
                    sysNlp.dt = dt;

                }
                data.add(sysNlp);
            }
            return data;
        } finally {
            lock.unlock();
        }
    }


    public void addPreCell(@NonNull Cgi cgi) {
        if (preCellMaxSize <= 0) {
            return;
        }

        insertPreCell(cgi);
    }

    /**
     * Converts cached cells into request entries, newest first, capped by the count for the
     * request type.
     */
    public List<pre_cells_t> getPreCellList(boolean isNlp) {
        Lock lock = preCellLock.readLock();
        lock.lock();
        try {
            int count = Math.min(isNlp ? cacheParams.req_nlp_cell_precells_count :
                    cacheParams.req_union_nlp_cell_precells_count, preCellList.size());
            List<pre_cells_t> data = new LinkedList<>();
            if (count <= 0)
                return data;
            for (int i = 0; i < count; i++) {
                Cgi cgi = preCellList.get(i);
                // Here the current time is taken in seconds, so cgi.detectedTs is treated as
                // seconds when the age is computed.
                long ts = System.currentTimeMillis() / 1000;
                pre_cells_t pre = new pre_cells_t();
                {
                    long dt = ts - cgi.detectedTs;
                    // Long.parseLong throws NumberFormatException on a non-numeric mcc or mnc.
                    // That exception leaves this method, so no list is returned, and the read lock
                    // is still released by the finally block.
                    pre.mcc = Long.parseLong(cgi.mcc);
                    pre.mnc_sid = Long.parseLong(cgi.mnc_sid);
                    pre.lac_nid = cgi.lac_nid;
                    pre.cellid_bsid = cgi.cid_bid;
                    pre.type = cgi.type;
                    pre.dt = dt;
                    pre.rssi = cgi.sig;
                    pre.earfcn = cgi.earfcn;
                    pre.rsrp = cgi.rsrp;
                    pre.rsrq = cgi.rsrq;
                    pre.pci = cgi.pci;
                    pre.timeDiff = cgi.timeDiff;
                    pre.rssnr = cgi.rssnr;
                    pre.csiRsrp = cgi.csiRsrp;
                    pre.csiRsrq = cgi.csiRsrq;
                    pre.csiSinr = cgi.csiSinr;
                    pre.cid5g = cgi.cid_bid_5g;
                }
                data.add(pre);
            }
            return data;
        } finally {
            lock.unlock();
        }
    }

    public void addWifiLoc(@NonNull DIDILocation wifiloc) {
        if (wifiLocMaxSize <= 0) {
            return;
        }
        insertWifiLoc(wifiloc);
    }

    public List<gps_info_t> getWifiLocList() {
        Lock lock = wifiLocLock.readLock();
        lock.lock();
        try {
            ArrayList<gps_info_t> data = new ArrayList<>(wifiLocList);
            return data;
        } finally {
            lock.unlock();
        }
    }

    /**
     * There is no size-zero guard here, unlike the add methods above. The list is cleared whenever
     * it is full, so with size 1 only the latest drift location is kept.
     */
    public void addDriftLoc(@NonNull DIDILocation loc) {
        gps_info_t info = new gps_info_t();
        info.ts = System.currentTimeMillis();
        info.lon = loc.getLon();
        info.lat = loc.getLat();
        info.acy = loc.getAccuracy();
        info.dir = loc.getDirection();
        info.spd = loc.getSpeed();

        Lock lock = driftLocLock.writeLock();
        lock.lock();
        try {
            if (driftLocList.size() >= driftLocMaxSize) {
                driftLocList.clear();
            }
            driftLocList.add(info);
        } finally {
            lock.unlock();
        }
    }

    public List<gps_info_t> getDriftLocList() {
        Lock lock = driftLocLock.readLock();
        lock.lock();
        try {
            ArrayList<gps_info_t> data = new ArrayList<>(driftLocList);
            return data;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Stores the raw system coordinates as given, with no CoordTransform, unlike insertSysNlp.
     */
    public void addValidLocation(@NonNull Location loc) {
        gps_info_t info = new gps_info_t();
        info.ts = System.currentTimeMillis();
        info.lon = loc.getLongitude();
        info.lat = loc.getLatitude();
        info.acy = loc.getAccuracy();
        info.dir = loc.getBearing();
        info.spd = loc.getSpeed();

        Lock lock = validLocLock.writeLock();
        lock.lock();
        try {
            if (validLocList.size() >= validLocMaxSize)
                validLocList.clear();
            validLocList.add(info);
        } finally {
            lock.unlock();
        }
    }

    public List<gps_info_t> getValidLocList() {
        Lock lock = validLocLock.readLock();
        lock.lock();
        try {
            return new ArrayList<>(validLocList);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Only the first call has any effect. The application context is kept so that the singleton
     * does not hold on to an Activity. When saving to local storage is turned off, any data left
     * from earlier runs is wiped.
     */
    public void init(@NonNull final Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.context = context.getApplicationContext();
        if (cacheParams.save_to_local) {
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    loadDataFromLocal();
                }
            });

            // persist the caches whenever the app goes to background
            AppStateMonitor.getInstance().registerListener(new AppStateMonitor.StateListener() {

                @Override
                public void onStateChanged(AppStateMonitor.AppState state) {
                    // Repeated reports of the same state are ignored, so a save happens only on a
                    // real change to background.
                    if (appState == state) {
                        return;
                    }

                    appState = state;
                    if (isBackground()) {
                        runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                saveDataToLocal();
                            }
                        });
                    }
                }
            });
        } else {
            runInBackground(new Runnable() {
                @Override
                public void run() {
                    deleteAllLocalData();
                }
            });
        }
    }

    /**
     * Work is moved off the thread only when the caller is on the main thread. From any other
     * thread the runnable runs inline, and the caller waits until it finishes.
     */
    public final void runInBackground(@NonNull Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (ThreadDispatcher.getInstance().isAvailable()) {
                ThreadDispatcher.getInstance().post(runnable);
            } else {
                new Thread(runnable).start();
            }
        } else {
            runnable.run();
        }
    }

    /**
     * Synchronized together with saveDataToLocal and deleteAllLocalData, so loads, saves and wipes
     * never overlap. Persisted entries are appended after anything already cached in memory, so
     * newer live entries stay in front and the oldest are the ones trimmed away.
     */
    public final synchronized void loadDataFromLocal() {
        log("loadDataFromLocal, t::" + Thread.currentThread());
        try {
            PoiStore spUtil = StoreProvider.getStore(context);
            List<pre_didi_nlp_t> cachePreDDNLPList = spUtil.getList(preDdnlpListKey, pre_didi_nlp_t.class);

            Lock lock = preDidiNlpLock.writeLock();
            lock.lock();
            try {
                if (cachePreDDNLPList != null) {
                    log("loadDataFromLocal, cachePreDDNLPList:" + cachePreDDNLPList.size());
                    preDidiNlpList.addAll(cachePreDDNLPList);
                    while (preDidiNlpList.size() > preDidiNlpMaxSize) {
                        preDidiNlpList.remove(preDidiNlpList.size() - 1);
                    }
                } else {
                    log("loadDataFromLocal, cachePreDDNLPList is null");
                }
            } finally {
                lock.unlock();
            }

            lock = preGpsLock.writeLock();
            lock.lock();
            try {
                List<pre_gps_t> cachePreGpsList = spUtil.getList(preGpsListKey, pre_gps_t.class);
                if (cachePreGpsList != null) {
                    log("loadDataFromLocal, cachePreGpsList:" + cachePreGpsList.size());
                    preGpsList.addAll(cachePreGpsList);
                    while (preGpsList.size() > preGpsMaxSize) {
                        preGpsList.remove(preGpsList.size() - 1);
                    }
                } else {
                    log("loadDataFromLocal, cachePreGpsList is null");
                }
            } finally {
                lock.unlock();
            }

            lock = preSysNlpLock.writeLock();
            lock.lock();
            try {
                List<sys_nlp_t> cachePreSysNlpList = spUtil.getList(preSysNlpListKey, sys_nlp_t.class);
                if (cachePreSysNlpList != null) {
                    log("loadDataFromLocal, cachePreSysNlpList:" + cachePreSysNlpList.size());
                    sysNlpList.addAll(cachePreSysNlpList);
                    while (sysNlpList.size() > sysNlpMaxSize) {
                        sysNlpList.remove(sysNlpList.size() - 1);
                    }
                } else {
                    log("loadDataFromLocal, cachePreSysNlpList is null");
                }
            } finally {
                lock.unlock();
            }

            lock = preCellLock.writeLock();
            lock.lock();
            try {
                List<Cgi> cachePreCellList = spUtil.getList(preCellListKey, Cgi.class);
                if (cachePreCellList != null) {
                    log("loadDataFromLocal, cachePreCellList:" + cachePreCellList.size());
                    preCellList.addAll(cachePreCellList);
                    while (preCellList.size() > preCellMaxSize) {
                        preCellList.remove(preCellList.size() - 1);
                    }
                } else {
                    log("loadDataFromLocal, cachePreCellList is null");
                }
            } finally {
                lock.unlock();
            }

            // The order POI and WiFi lists are loaded only while their switch is on, and they are
            // not trimmed to their max size here. The next insert clears them once they are full.
            if (ApolloProxy.getOrderPoiSwitch().isOpen) {
                lock = orderPoiLock.writeLock();
                lock.lock();
                try {
                    List<gps_info_t> cacheOrderPoiList = spUtil.getList(orderPoiListKey, gps_info_t.class);
                    if (cacheOrderPoiList != null) {
                        log("loadDataFromLocal, cacheOrderPoiList:" + cacheOrderPoiList.size());
                        orderPoiList.addAll(cacheOrderPoiList);
                    } else {
                        log("loadDataFromLocal, cacheOrderPoiList is null");
                    }
                } finally {
                    lock.unlock();
                }

                lock = wifiLocLock.writeLock();
                lock.lock();
                try {
                    List<gps_info_t> cacheWifiLocList = spUtil.getList(wifiLocListKey, gps_info_t.class);
                    if (cacheWifiLocList != null) {
                        log("loadDataFromLocal, cacheWifiLocList:" + cacheWifiLocList.size());
                        wifiLocList.addAll(cacheWifiLocList);
                    } else {
                        log("loadDataFromLocal, cacheWifiLocList is null");
                    }
                } finally {
                    lock.unlock();
                }
            }
            if (com.didi.flp.utils.ApolloProxy.getInstance().isDriftEnabled()) {
                lock = driftLocLock.writeLock();
                lock.lock();
                try {
                    List<gps_info_t> cacheDriftLocList = spUtil.getList(driftLocListKey, gps_info_t.class);
                    if (cacheDriftLocList != null) {
                        log("loadDataFromLocal, cacheDriftLocList:" + cacheDriftLocList.size());
                        driftLocList.addAll(cacheDriftLocList);
                    } else {
                        log("loadDataFromLocal, cacheDriftLocList is null");
                    }
                } finally {
                    lock.unlock();
                }

                lock = validLocLock.writeLock();
                lock.lock();
                try {
                    List<gps_info_t> cacheValidLocList = spUtil.getList(validLocListKey, gps_info_t.class);
                    if (cacheValidLocList != null) {
                        log("loadDataFromLocal, cacheValidLocList:" + cacheValidLocList.size());
                        validLocList.addAll(cacheValidLocList);
                    } else {
                        log("loadDataFromLocal, cacheValidLocList is null");
                    }
                } finally {
                    lock.unlock();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log("loadDataFromLocal, e:" + e.getMessage());
            deleteAllLocalData();
        }
    }

    /**
     * Each list is saved under its own read lock, one after another. The saved lists are therefore
     * not one snapshot taken at a single moment, and writers may change one list while another is
     * being saved.
     */
    public final synchronized void saveDataToLocal() {
        log("saveDataToLocal, t::" + Thread.currentThread());
        try {
            PoiStore spUtil = StoreProvider.getStore(context);
            int mPreDDNLPList = 0,
                    mPreGpsList = 0,
                    mPreSysNlpList = 0,
                    mPreCellList = 0,
                    mOrderPoiList = 0,
                    mWifiLocList = 0,
                    mDriftLocList = 0,
                    mValidLocList = 0;


            Lock lock = preDidiNlpLock.readLock();
            lock.lock();
            try {
                mPreDDNLPList = preDidiNlpList.size();
                spUtil.putList(preDdnlpListKey, preDidiNlpList);
            } finally {
                lock.unlock();
            }

            lock = preGpsLock.readLock();
            lock.lock();
            try {
                mPreGpsList = preGpsList.size();
                spUtil.putList(preGpsListKey, preGpsList);
            } finally {
                lock.unlock();
            }

            lock = preSysNlpLock.readLock();
            lock.lock();
            try {
                mPreSysNlpList = sysNlpList.size();
                spUtil.putList(preSysNlpListKey, sysNlpList);
            } finally {
                lock.unlock();
            }

            lock = preCellLock.readLock();
            lock.lock();
            try {
                mPreCellList = preCellList.size();
                spUtil.putList(preCellListKey, preCellList);
            } finally {
                lock.unlock();
            }

            // These lists use the same switches as loadDataFromLocal, so only lists that can be
            // loaded again are saved.
            if (ApolloProxy.getOrderPoiSwitch().isOpen) {
                lock = orderPoiLock.readLock();
                lock.lock();
                try {
                    mOrderPoiList = orderPoiList.size();
                    spUtil.putList(orderPoiListKey, orderPoiList);
                } finally {
                    lock.unlock();
                }

                lock = wifiLocLock.readLock();
                lock.lock();
                try {
                    mWifiLocList = wifiLocList.size();
                    spUtil.putList(wifiLocListKey, wifiLocList);
                } finally {
                    lock.unlock();
                }
            }
            if (com.didi.flp.utils.ApolloProxy.getInstance().isDriftEnabled()) {
                lock = driftLocLock.readLock();
                lock.lock();
                try {
                    mDriftLocList = driftLocList.size();
                    spUtil.putList(driftLocListKey, driftLocList);
                } finally {
                    lock.unlock();
                }

                lock = validLocLock.readLock();
                lock.lock();
                try {
                    mValidLocList = validLocList.size();
                    spUtil.putList(validLocListKey, validLocList);
                } finally {
                    lock.unlock();
                }
            }
            log("saveDataToLocal, ok, mPreDDNLPList:" + mPreDDNLPList +
                    ", mPreGpsList:" + mPreGpsList +
                    ", mPreSysNlpList:" + mPreSysNlpList +
                    ", mPreCellList:" + mPreCellList +
                    ", mOrderPoiList:" + mOrderPoiList +
                    ", mWifiLocList:" + mWifiLocList +
                    ", mDriftLocList:" + mDriftLocList +
                    ", mValidLocList:" + mValidLocList);
        } catch (Exception e) {
            e.printStackTrace();
            log("saveDataToLocal, fail, e:" + e.getMessage());
        }

    }

    /**
     * Writes an empty string under each key instead of removing the key, so later reads find empty
     * values.
     */
    public final synchronized void deleteAllLocalData() {
        log("deleteAllLocalData, t::" + Thread.currentThread());
        try {
            PoiStore spUtil = StoreProvider.getStore(context);

            spUtil.putString(preDdnlpListKey, "");
            spUtil.putString(preGpsListKey, "");
            spUtil.putString(preSysNlpListKey, "");
            spUtil.putString(preCellListKey, "");
            spUtil.putString(orderPoiListKey, "");
            spUtil.putString(wifiLocListKey, "");

            log("deleteAllLocalData, ok");
        } catch (Exception e) {
            e.printStackTrace();
            log("deleteAllLocalData, e:" + e.getMessage());
        }
    }
}
