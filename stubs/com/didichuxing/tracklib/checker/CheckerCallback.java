// Stand-in for the security tracker SDK's checker callback: a found risk with the samples it rests on, or a jolt warning with where it was raised.
package com.didichuxing.tracklib.checker;

import com.didichuxing.tracklib.RiskBehavior;

import com.kuaidadi.wanxiang.jolt.bean.GeoLocation;

import java.util.List;

public interface CheckerCallback<T> {
    void onRiskFound(AbstractChecker<T> checker, RiskBehavior behavior, List<T> data);

    /** A jolt warning: where it was raised, the warning data's version and city, and its type. */
    default void onJoltWarn(AbstractChecker<T> checker, GeoLocation geo, String dataVersion, int cityId, int warnType) {
    }
}
