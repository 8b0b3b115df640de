package model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The agreement a driver signs to join a business (dGetSignAgreementInfo): the page's picture, tip and
 * button, the document, and the texts of its confirm popup.
 */
public class AgreementResponse extends BaseNetResponse {
    @SerializedName("data")
    public SignAgreementInfo signAgreementInfo;

    public static class SignAgreementInfo {
        @SerializedName("image_url")
        public String imageUrl;
        @SerializedName("tip_text")
        public String tipText;
        @SerializedName("button_text")
        public String buttonText;
        @SerializedName("link_url")
        public String linkUrl;
        @SerializedName("scene")
        public String scene;
        @SerializedName("doc_id")
        public String docId;
        @SerializedName("popup")
        public Popup popup;
    }

    public static class Popup {
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("link_text")
        public String linkText;
        @SerializedName("agree_button")
        public String agreeButton;
        @SerializedName("refuse_button")
        public String refuseButton;
    }
}
