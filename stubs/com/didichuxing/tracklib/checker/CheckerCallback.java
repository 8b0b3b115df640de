// Stand-in for the security tracker SDK's checker callback: a found risk with the samples it rests on.
package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;

import java.util.List;

public interface CheckerCallback<T> {
    void onRiskFound(AbstractChecker<T> checker, RiskBehavior behavior, List<T> data);
}
