package com.didichuxing.bigdata.dp.locsdk.impl.v3;

/** An earlier answer of the own network location, sent with the next request; dt is its age in seconds. */
public class pre_didi_nlp_t {
    public double lon;
    public double lat;
    public float acy;
    public float conf;
    public long elapse_time;
    public int type;
    public int re_type;
    public long ts;
    public long dt;

    public pre_didi_nlp_t() {
    }

    public pre_didi_nlp_t(double lon, double lat, float acy, float conf, long elapse_time, int type, int re_type, long ts) {
        this.lon = lon;
        this.lat = lat;
        this.acy = acy;
        this.conf = conf;
        this.elapse_time = elapse_time;
        this.type = type;
        this.re_type = re_type;
        this.ts = ts;
    }
}
