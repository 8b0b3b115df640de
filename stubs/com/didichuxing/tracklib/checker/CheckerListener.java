// Stand-in for the security tracker SDK's listener of a plain checker (a risk behaviour it found).
package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;

public interface CheckerListener {
    void onRiskFound(Checker<?> checker, RiskBehavior behavior);
}
