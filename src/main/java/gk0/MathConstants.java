package gk0;

import kotlin.Metadata;

@Metadata(
        mv = {1, 9, 0},
        k = 4,
        xi = 49,
        d1 = {"gk0/hundredsixtyninepjvdafsd", "gk0/hundredsixtynineymxpzymyc"},
        d2 = {}
)
public final class MathConstants extends MathBase {
   public static final double E = 2.718281828459045;
   public static final double PI = 3.141592653589793;
}
