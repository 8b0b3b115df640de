// Stand-in for the alpha detection engine's per-frame result bean; gson-friendly.
package com.didichuxing.alphaonesdk.databean;

public class DetectResultBean {
    public int code;
    public String label;
    public float score;
    public Extra extra = new Extra();

    /** Frame bookkeeping copied back from the request. */
    public static class Extra {
        public String tag;
        public int degree;
    }
}
