// Stand-in for the safety tracker SDK's environment context: the KOP gateway URL and headers the host app supplies.
package com.didichuxing.tracklib;

import java.util.Map;

public interface IEnvContext {
    String getUrlKop();

    Map<String, String> getKopHeaders();
}
