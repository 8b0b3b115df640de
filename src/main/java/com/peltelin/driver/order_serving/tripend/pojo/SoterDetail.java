package com.peltelin.driver.order_serving.tripend.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Identity checks the server asks for before the driver may take the next order. */
public class SoterDetail implements Serializable {

    @SerializedName("face")
    public Face face;

    @SerializedName("voice")
    public Voice voice;

    public static class Face implements Serializable {

        /** 4: verification required. */
        @SerializedName("status")
        public int status;

        @SerializedName("title")
        public String title;

        @SerializedName("content")
        public String content;

        @SerializedName("biz_code")
        public int bizCode;

        @SerializedName("face_session")
        public String faceSession;

        /** A guide page to open instead of verifying here. */
        @SerializedName("guide_page")
        public String guidePage;

        /** Seconds after which the page jumps to verification by itself. */
        @SerializedName("auto_jump_in")
        public long autoJumpIn;
    }

    public static class Voice implements Serializable {

        /** 4: verification required. */
        @SerializedName("status")
        public int status;

        @SerializedName("biz_code")
        public int bizCode;

        @SerializedName("voice_session")
        public String voiceSession;
    }
}
