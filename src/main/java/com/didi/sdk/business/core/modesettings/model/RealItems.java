package com.didi.sdk.business.core.modesettings.model;

import java.io.Serializable;
import java.util.ArrayList;

/** The real-destination setting and its levels. */
public class RealItems implements Serializable {
    public RealDest realDest;

    public static class RealDest implements Serializable {
        public String title;
        public ArrayList<IsDirect> isDirect;
    }

    /** One destination level; selected is 1 for the chosen one. */
    public static class IsDirect implements Serializable {
        public String title;
        public String desc;
        public int selected;
    }
}
