// Stand-in for the remote-toggle SDK's JSON view of a toggle.
package com.didichuxing.apollo.sdk.jsbridge;

import org.json.JSONObject;

public interface IJson {
    JSONObject toJsonObject();
}
