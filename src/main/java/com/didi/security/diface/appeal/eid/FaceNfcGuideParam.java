package com.didi.security.diface.appeal.eid;

import java.util.List;

/** The eID appeal guide request: the appeal's business code, session and token, and its data as JSON. */
public class FaceNfcGuideParam {
    public int bizCode;
    public String oneId;
    public String token;
    public String dataJson;

    /** The request's data: the cards asked for and the secondary business code, when there is one. */
    public static class DataJson {
        public List<String> cardArray;
        public Integer secBizCode;
    }
}
