package com.didi.security.diface.appeal.eid;

import java.util.List;

/** The eID appeal guide the risk gateway answers: the cards to read and the page's theme colours. */
public class FaceNfcGuideResult {
    public String oneId;
    public List<String> cardArray;
    public ViewColor viewColor;

    /** Theme colours as "#RRGGBB" strings. */
    public static class ViewColor {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
