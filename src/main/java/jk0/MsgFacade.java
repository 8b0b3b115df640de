package jk0;

import kotlin.Metadata;

// Kotlin multifile class facade; its parts are listed in d1.
@Metadata(
   d1 = {"jk0/hundredsixtyninejvbvtr", "jk0/hundredsixtyninedzmouzegt"},
   d2 = {},
   k = 4,
   mv = {1, 9, 0},
   xi = 49
)
public final class MsgFacade extends MsgFacadeBase {
}
