package kotlin.collections;

/**
 * Annotation lists ten facade parts, ending with CollectionsKt___CollectionsKt, the class it
 * extends. It adds no members of its own.
 */
@kotlin.Metadata(d1 = {"kotlin/collections/hundredsixtynineddhvr", "kotlin/collections/CollectionsKt__CollectionsKt", "kotlin/collections/hundredsixtyninejvbvtr", "kotlin/collections/hundredsixtyninedzmouzegt", "kotlin/collections/hundredsixtyninesageglwf", "kotlin/collections/hundredsixtyninegunjitn", "kotlin/collections/hundredsixtynineaonjhzzal", "kotlin/collections/hundredsixtynineakwkx", "kotlin/collections/hundredsixtyninedshpfys", "kotlin/collections/CollectionsKt___CollectionsKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredsixtynineqpvnmb_2 extends CollectionsKt___CollectionsKt {
}
