package com.didi.map.sdk.assistant.net.action;

import com.didi.map.sdk.assistant.net.CommonParam;

/** A recognised sentence sent for its action, with the page's places. */
public class ActionParam extends CommonParam {
    public String rawText;
    public String nlpRes;
    public String pageProperty;
}
