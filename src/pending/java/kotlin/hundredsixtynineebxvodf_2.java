package kotlin;

/**
 * Annotation lists facade parts; the class itself adds no members.
 */
@Metadata(d1 = {"kotlin/hundredsixtyninesoligni", "kotlin/hundredsixtyninedaemm"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredsixtynineebxvodf_2 extends hundredsixtyninedaemm_2 {
}
