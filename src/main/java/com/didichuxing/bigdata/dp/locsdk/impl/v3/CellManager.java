package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellIdentityNr;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthNr;
import android.telephony.TelephonyManager;

import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.ICellManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The v3 cell source: the registered cells that TelephonyManager reports, read into {@link Cgi}
 * entries and kept until the next update (an entry list older than 30 s counts as stale).
 */
public class CellManager implements ICellManager {

    public static final long FRESH_MS = 30_000L;

    private static CellManager instance;

    private Context context;
    private TelephonyManager telephony;
    private List<Cgi> cells = Collections.emptyList();
    private long updatedAt;

    public static synchronized CellManager getInstance(Context context) {
        if (instance == null) {
            instance = new CellManager();
        }
        instance.init(context);
        return instance;
    }

    /** A new source over the context's TelephonyManager. */
    public static CellManager create(Context context) {
        CellManager m = new CellManager();
        m.init(context);
        return m;
    }

    @Override
    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
            telephony = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        }
    }

    @Override
    public synchronized int getCellCount() {
        return cells.size();
    }

    @Override
    public synchronized List<Cgi> getCgiList() {
        return new ArrayList<>(cells);
    }

    /** There are cells, read less than 30 s ago when useBuffer (else read now). */
    @Override
    public boolean isReady(boolean useBuffer) {
        synchronized (this) {
            if (useBuffer && !cells.isEmpty() && SystemClock.elapsedRealtime() - updatedAt < FRESH_MS) {
                return true;
            }
        }
        update();
        return getCellCount() > 0;
    }

    @Override
    public void refresh() {
        update();
    }

    @Override
    public synchronized void clearCache() {
        cells = Collections.emptyList();
        updatedAt = 0;
    }

    /** Reads the registered cells now (none without permission or telephony). */
    @SuppressLint("MissingPermission")
    @Override
    public void update() {
        List<CellInfo> infos = null;
        TelephonyManager tm;
        synchronized (this) {
            tm = telephony;
        }
        try {
            infos = tm == null ? null : tm.getAllCellInfo();
        } catch (RuntimeException e) {
            // No location permission.
        }
        List<Cgi> read = new ArrayList<>();
        long nowNanos = SystemClock.elapsedRealtimeNanos();
        long nowSeconds = System.currentTimeMillis() / 1000;
        if (infos != null) {
            for (CellInfo info : infos) {
                Cgi cgi = toCgi(info);
                if (cgi != null && info.isRegistered()) {
                    cgi.timeDiff = Math.max(0L, (nowNanos - info.getTimeStamp()) / 1_000_000L);
                    cgi.detectedTs = nowSeconds;
                    read.add(cgi);
                }
            }
        }
        synchronized (this) {
            cells = read;
            updatedAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public synchronized void destroy() {
        clearCache();
    }

    @Override
    public synchronized void reset() {
        clearCache();
    }

    @SuppressLint("HardwareIds")
    @Override
    public String getDeviceId() {
        Context c = context;
        String id = c == null ? null : Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    static Cgi toCgi(CellInfo info) {
        Cgi cgi = new Cgi();
        if (info instanceof CellInfoLte) {
            CellInfoLte lte = (CellInfoLte) info;
            cgi.type = Cgi.TYPE_LTE;
            cgi.mcc = orEmpty(lte.getCellIdentity().getMccString());
            cgi.mnc_sid = orEmpty(lte.getCellIdentity().getMncString());
            cgi.lac_nid = lte.getCellIdentity().getTac();
            cgi.cid_bid = lte.getCellIdentity().getCi();
            cgi.earfcn = lte.getCellIdentity().getEarfcn();
            cgi.pci = lte.getCellIdentity().getPci();
            cgi.sig = lte.getCellSignalStrength().getDbm();
            cgi.rsrp = lte.getCellSignalStrength().getRsrp();
            cgi.rsrq = lte.getCellSignalStrength().getRsrq();
            cgi.rssnr = lte.getCellSignalStrength().getRssnr();
        } else if (info instanceof CellInfoGsm) {
            CellInfoGsm gsm = (CellInfoGsm) info;
            cgi.type = Cgi.TYPE_GSM;
            cgi.mcc = orEmpty(gsm.getCellIdentity().getMccString());
            cgi.mnc_sid = orEmpty(gsm.getCellIdentity().getMncString());
            cgi.lac_nid = gsm.getCellIdentity().getLac();
            cgi.cid_bid = gsm.getCellIdentity().getCid();
            cgi.earfcn = gsm.getCellIdentity().getArfcn();
            cgi.sig = gsm.getCellSignalStrength().getDbm();
        } else if (info instanceof CellInfoWcdma) {
            CellInfoWcdma wcdma = (CellInfoWcdma) info;
            cgi.type = Cgi.TYPE_WCDMA;
            cgi.mcc = orEmpty(wcdma.getCellIdentity().getMccString());
            cgi.mnc_sid = orEmpty(wcdma.getCellIdentity().getMncString());
            cgi.lac_nid = wcdma.getCellIdentity().getLac();
            cgi.cid_bid = wcdma.getCellIdentity().getCid();
            cgi.earfcn = wcdma.getCellIdentity().getUarfcn();
            cgi.pci = wcdma.getCellIdentity().getPsc();
            cgi.sig = wcdma.getCellSignalStrength().getDbm();
        } else if (info instanceof CellInfoCdma) {
            CellInfoCdma cdma = (CellInfoCdma) info;
            cgi.type = Cgi.TYPE_CDMA;
            cgi.mnc_sid = String.valueOf(cdma.getCellIdentity().getSystemId());
            cgi.lac_nid = cdma.getCellIdentity().getNetworkId();
            cgi.cid_bid = cdma.getCellIdentity().getBasestationId();
            cgi.sig = cdma.getCellSignalStrength().getDbm();
        } else if (info instanceof CellInfoNr) {
            CellInfoNr nr = (CellInfoNr) info;
            CellIdentityNr id = (CellIdentityNr) nr.getCellIdentity();
            CellSignalStrengthNr s = (CellSignalStrengthNr) nr.getCellSignalStrength();
            cgi.type = Cgi.TYPE_NR;
            cgi.mcc = orEmpty(id.getMccString());
            cgi.mnc_sid = orEmpty(id.getMncString());
            cgi.lac_nid = id.getTac();
            cgi.cid_bid_5g = id.getNci();
            cgi.earfcn = id.getNrarfcn();
            cgi.pci = id.getPci();
            cgi.sig = s.getDbm();
            cgi.csiRsrp = s.getCsiRsrp();
            cgi.csiRsrq = s.getCsiRsrq();
            cgi.csiSinr = s.getCsiSinr();
        } else {
            return null;
        }
        return cgi;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
