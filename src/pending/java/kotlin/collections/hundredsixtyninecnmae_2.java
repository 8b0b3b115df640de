package kotlin.collections;

/**
 * Empty class; callers get members only through ArraysKt___ArraysKt, which it extends.
 */
@kotlin.Metadata(d1 = {"kotlin/collections/hundredsixtyninesrujz", "kotlin/collections/hundredsixtyninegszafuonv", "kotlin/collections/hundredsixtyninegrxuuixte", "kotlin/collections/ArraysKt___ArraysKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredsixtyninecnmae_2 extends ArraysKt___ArraysKt {
}
