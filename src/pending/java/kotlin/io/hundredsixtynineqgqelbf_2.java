package kotlin.io;

import kotlin.Metadata;

/**
 * Empty class; it inherits everything from FilesKt__UtilsKt, the last listed part.
 */
@Metadata(d1 = {"kotlin/io/hundredsixtyninecnmae", "kotlin/io/FilesKt__FileReadWriteKt", "kotlin/io/hundredsixtyninesrujz", "kotlin/io/FilesKt__UtilsKt"}, d2 = {}, k = 4, mv = {1, 9, 0}, xi = 49)
public final class hundredsixtynineqgqelbf_2 extends FilesKt__UtilsKt {
}
