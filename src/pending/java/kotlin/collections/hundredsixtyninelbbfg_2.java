package kotlin.collections;

/**
 * Annotation lists five facade parts; the class itself adds no members.
 */
@kotlin.Metadata(d1 = {"kotlin/collections/hundredsixtynineyktik", "kotlin/collections/hundredsixtynineahqeph", "kotlin/collections/hundredsixtynineuzmzeb", "kotlin/collections/evtenor", "kotlin/collections/hundredsixtynineoiumogllk"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredsixtyninelbbfg_2 extends hundredsixtynineoiumogllk_2 {
}
