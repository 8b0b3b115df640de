// Stand-in for the bank-card OCR model's result: detection boxes, recognised text, result flags and saved image.
package com.didi.aoe.bankocr.model;

import com.didi.aoe.bankocr.model.pojo.DetectInfo;

public class CardInfo {
    private int cardCode;
    private DetectInfo cardDetectInfo;
    private DetectInfo cardNumberDetectInfo;
    private DetectInfo validDateDetectInfo;
    private RecongnitionInfo recognitionInfo;
    private String imageUri;

    public int getCardCode() {
        return cardCode;
    }

    public DetectInfo getCardDetectInfo() {
        return cardDetectInfo;
    }

    public DetectInfo getCardNumberDetectInfo() {
        return cardNumberDetectInfo;
    }

    public DetectInfo getValidDateDetectInfo() {
        return validDateDetectInfo;
    }

    public RecongnitionInfo getRecognitionInfo() {
        return recognitionInfo;
    }

    public String getImageUri() {
        return imageUri;
    }

    /** Adds result flags to the code. */
    public void addCardCode(int flags) {
        cardCode |= flags;
    }

    public void setCardDetectInfo(DetectInfo card) {
        cardDetectInfo = card;
    }

    public void setCardNumberDetectInfo(DetectInfo cardNumber) {
        cardNumberDetectInfo = cardNumber;
    }

    public void setValidDateDetectInfo(DetectInfo validDate) {
        validDateDetectInfo = validDate;
    }

    public void setRecognitionInfo(RecongnitionInfo info) {
        recognitionInfo = info;
    }

    public void setImageUri(String uri) {
        imageUri = uri;
    }
}
