// Stand-in for the security tracker SDK's risky driving behaviours that checkers report.
package com.didichuxing.tracklib;

public enum RiskBehavior {
    ACCELERATION
}
