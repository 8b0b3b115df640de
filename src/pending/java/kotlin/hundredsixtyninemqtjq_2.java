package kotlin;

/**
 * Annotation lists facade parts; the class itself adds no members.
 */
@Metadata(d1 = {"kotlin/hundredsixtynineqlpusfpn", "kotlin/a"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredsixtyninemqtjq_2 extends a_2 {
}
