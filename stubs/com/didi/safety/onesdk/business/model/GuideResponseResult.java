// Stand-in for the safety OneSDK guide response model (server config of one capture card); gson-friendly.
package com.didi.safety.onesdk.business.model;

import java.util.List;

public class GuideResponseResult {
    public String oneId;
    public String token;
    public int bizCode;
    public List<String> cardArray;
    public Card card;
    public ViewColor viewColor;

    /** One card to capture: its algorithm, texts, images and switches. */
    public static class Card {
        public String cardName;
        public String cardImgDesc;
        public int algoType;
        public int typesetting;
        public boolean algoModelSwitch;
        public boolean albumUploadSwitch;
        public int albumUploadImgLength;
        public int albumUploadImgSize;
        public boolean voicebroadcastSwitch;
        public boolean isRealTimeUpload;
        public int alivePlan;
        public int timeOutSec;
        public String hintWriting;
        public String hintWritingTitle;
        public String confirmUploadPageHintWriting;
        public String guideRedirectWriting;
        public String guidePageFrameUrl;
        public String linkWriting;
        public String linkAddress;
        public String previewUrl;
        public String outlineUrl;
        public List<String> backupCard;
        public ViewColor viewColor;
    }

    /** Theme colours as "#RRGGBB" strings. */
    public static class ViewColor {
        public String themeColor;
        public String gradientStartColor;
        public String gradientEndColor;
    }
}
