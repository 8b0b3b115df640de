// Stand-in for the sign-in base SDK's log callback contract.
package com.didi.unifylogin.base.log;

public interface LogListener {
    void onLog(String log);
}
