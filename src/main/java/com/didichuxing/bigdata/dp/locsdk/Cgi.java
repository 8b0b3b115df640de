package com.didichuxing.bigdata.dp.locsdk;

/** One observed cell (cell global identity and signal), as the network location requests send it. */
public class Cgi {
    public static final int TYPE_GSM = 1;
    public static final int TYPE_CDMA = 2;
    public static final int TYPE_WCDMA = 3;
    public static final int TYPE_LTE = 4;
    public static final int TYPE_NR = 5;

    public String mcc = "";
    /** MNC, or the CDMA system id. */
    public String mnc_sid = "";
    /** LAC/TAC, or the CDMA network id. */
    public long lac_nid;
    /** Cell id, or the CDMA base station id. */
    public long cid_bid;
    /** 5G cell id (NCI). */
    public long cid_bid_5g;
    public int type;
    /** Signal strength, dBm. */
    public int sig;
    public int earfcn;
    public int pci;
    public int rsrp;
    public int rsrq;
    public int rssnr;
    public int csiRsrp;
    public int csiRsrq;
    public int csiSinr;
    /** ms between the cell's observation and the read. */
    public long timeDiff;
    /** When it was read, seconds since the epoch. */
    public long detectedTs;

    /** Same operator, area and cell identity (radio type included). */
    public boolean isSameCell(Cgi other) {
        return other != null && type == other.type && lac_nid == other.lac_nid && cid_bid == other.cid_bid
                && cid_bid_5g == other.cid_bid_5g && mcc.equals(other.mcc) && mnc_sid.equals(other.mnc_sid);
    }
}
