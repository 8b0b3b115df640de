package h1;

import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Snapshot of visible satellites at one moment, built from either the older GpsStatus or the newer
 * GnssStatus callback so callers handle a single type.
 */
public class GnssStatusInfo {
    public long elapsedRealtime;//时间
    /**
     * Kept in the order the source reported them; the list is handed out directly by
     * getSatellites, so callers can change it.
     */
    public List<GnssSatelliteInfo> satellites= new ArrayList<>();//可见卫星

    public GnssStatusInfo() {
    }

    /**
     * The value -1 means not yet computed; nothing in this class fills these three fields, they
     * are set from outside through the setters.
     */
    public float shadeIdentifyBaseDirection=-1;
    public float clockwiseSnrAvg=-1;
    public float anticlockwiseSnrAvg=-1;

    /**
     * Older path: copies every satellite the GpsStatus iterable yields, with no filtering on
     * usedInFix or signal strength.
     */
    public GnssStatusInfo(GpsStatus gpsStatus, long elapsedRealtime) {
        setElapsedRealtime(elapsedRealtime);
        Iterable<GpsSatellite> gpsSatellites = gpsStatus.getSatellites();
        for (GpsSatellite gpsSatellite : gpsSatellites) {
            addSatellite(new GnssSatelliteInfo(gpsSatellite));
        }

    }
    /**
     * Newer path: reads each index from 0 to getSatelliteCount() - 1. The snr field here holds
     * carrier-to-noise density in dB-Hz.
     */
    public GnssStatusInfo(GnssStatus status, long elapsedRealtime) {
        setElapsedRealtime(elapsedRealtime);
        int count = status.getSatelliteCount();
        for (int i = 0; i < count; ++i) {

            float elevation = status.getElevationDegrees(i);
            float snr = status.getCn0DbHz(i);
            float azimuth = status.getAzimuthDegrees(i);
            boolean usedInFix = status.usedInFix(i);
            boolean hasAlmanac = status.hasAlmanacData(i);
            boolean hasEphemeris = status.hasEphemerisData(i);
            // The svid is stored as prn, but svids repeat across constellations, so prn alone may
            // not tell two satellites apart.
            int prn = status.getSvid(i);
            addSatellite(new GnssSatelliteInfo(hasAlmanac, hasEphemeris, usedInFix, prn, snr, elevation, azimuth));
        }
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    /**
     * Appends without removing duplicates, so calling it twice with the same list doubles the
     * entries.
     */
    public void addSatellites(List<GnssSatelliteInfo> list){
        satellites.addAll(list);
    }
    public void addSatellite(GnssSatelliteInfo satellite){
        satellites.add(satellite);
    }
    public float getShadeIdentifyBaseDirection() {
        return shadeIdentifyBaseDirection;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }

    public void setClockwiseSnrAvg(float clockwiseSnrAvg) {
        this.clockwiseSnrAvg = clockwiseSnrAvg;
    }

    public float getAnticlockwiseSnrAvg() {
        return anticlockwiseSnrAvg;
    }

    public void setShadeIdentifyBaseDirection(float shadeIdentifyBaseDirection) {
        this.shadeIdentifyBaseDirection = shadeIdentifyBaseDirection;
    }

    public List<GnssSatelliteInfo> getSatellites() {
        return satellites;
    }

    public void setAnticlockwiseSnrAvg(float anticlockwiseSnrAvg) {
        this.anticlockwiseSnrAvg = anticlockwiseSnrAvg;
    }

    public float getClockwiseSnrAvg() {
        return clockwiseSnrAvg;
    }

    public static class GnssSatelliteInfo {
        public boolean hasEphemeris = false;
        public boolean hasAlmanac = false;
        public boolean usedInFix = false;
        public int prn = 0;
        public float snr = 0.0F;
        public float elevation = 0.0F;
        public float azimuth = 0.0F;

        public GnssSatelliteInfo() {

        }

        /**
         * A null satellite yields an entry with all defaults: false flags, prn 0, and zero snr,
         * elevation and azimuth.
         */
        public GnssSatelliteInfo(GpsSatellite satellite) {
            if (satellite != null) {
                hasAlmanac = satellite.hasAlmanac();
                hasEphemeris = satellite.hasEphemeris();
                usedInFix = satellite.usedInFix();
                prn = satellite.getPrn();
                snr = satellite.getSnr();
                elevation = satellite.getElevation();
                azimuth = satellite.getAzimuth();
            }

        }
        public GnssSatelliteInfo(boolean hasAlmanac, boolean hasEphemeris, boolean usedInFix, int prn, float snr, float elevation, float azimuth) {

            this.hasAlmanac = hasAlmanac;
            this.hasEphemeris = hasEphemeris;
            this.usedInFix = usedInFix;
            this.prn = prn;
            this.snr = snr;
            this.elevation = elevation;
            this.azimuth = azimuth;
        }


        public float getElevation() {
            return elevation;
        }

        public boolean isUsedInFix() {
            return usedInFix;
        }

        public void setSnr(float snr) {
            this.snr = snr;
        }

        public void setPrn(int prn) {
            this.prn = prn;
        }

        public float getAzimuth() {
            return azimuth;
        }

        public void setUsedInFix(boolean usedInFix) {
            this.usedInFix = usedInFix;
        }

        public void setElevation(float elevation) {
            this.elevation = elevation;
        }

        public void setHasEphemeris(boolean hasEphemeris) {
            this.hasEphemeris = hasEphemeris;
        }

        public void setHasAlmanac(boolean hasAlmanac) {
            this.hasAlmanac = hasAlmanac;
        }

        public boolean hasEphemeris() {
            return hasEphemeris;
        }

        public void setAzimuth(float azimuth) {
            this.azimuth = azimuth;
        }

        public boolean hasAlmanac() {
            return hasAlmanac;
        }

        public int getPrn() {
            return prn;
        }

        public float getSnr() {
            return snr;
        }

        @Override
        public String toString() {
            return "GnssSatelliteInfo{" +
                    "hasEphemeris=" + hasEphemeris +
                    ", hasAlmanac=" + hasAlmanac +
                    ", usedInFix=" + usedInFix +
                    ", prn=" + prn +
                    ", snr=" + snr +
                    ", elevation=" + elevation +
                    ", azimuth=" + azimuth +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "GnssStatusInfo{" +
                "elapsedRealtime=" + elapsedRealtime +
                ", satellites=" + satellites +
                ", shadeIdentifyBaseDirection=" + shadeIdentifyBaseDirection +
                ", clockwiseSnrAvg=" + clockwiseSnrAvg +
                ", anticlockwiseSnrAvg=" + anticlockwiseSnrAvg +
                '}';
    }
}
