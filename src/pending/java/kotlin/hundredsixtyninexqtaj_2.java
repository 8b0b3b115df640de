package kotlin;

/**
 * Annotation lists facade parts; the class itself adds no members.
 */
@Metadata(d1 = {"kotlin/hundredsixtyninelbbfg", "kotlin/hundredsixtynineyktik"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredsixtyninexqtaj_2 extends hundredsixtynineyktik_2 {
}
