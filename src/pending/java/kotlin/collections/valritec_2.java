package kotlin.collections;

/**
 * Annotation lists facade parts; the class itself adds no members.
 */
@kotlin.Metadata(d1 = {"kotlin/collections/hundredsixtyninexdnxdqr", "kotlin/collections/hundredsixtyninevatyah"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class valritec_2 extends hundredsixtyninevatyah_2 {
}
