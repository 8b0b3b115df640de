package kotlin;

/**
 * Empty class; any members come from the superclass it extends.
 */
@Metadata(d1 = {"kotlin/hundredsixtyninexdnxdqr", "kotlin/hundredsixtyninevatyah", "kotlin/hundredsixtynineexpecv", "kotlin/hundredsixtyninegsfuy", "kotlin/hundredsixtynineetwivs"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class valritec_2 extends hundredsixtynineetwivs_2 {
}
