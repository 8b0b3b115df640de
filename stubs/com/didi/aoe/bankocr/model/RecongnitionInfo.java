// Stand-in for the bank-card OCR model's recognised text: card number and valid-through date.
package com.didi.aoe.bankocr.model;

public class RecongnitionInfo {
    private String cardNumber;
    private String validDate;

    public RecongnitionInfo() {
    }

    public RecongnitionInfo(String cardNumber, String validDate) {
        this.cardNumber = cardNumber;
        this.validDate = validDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }
}
