package com.didi.speechsynthesizer.download;

/**
 * Code and message are stored apart from the Throwable's own message, so either can be unset: the
 * code stays 0 and the message null when a constructor does not take them.
 */
public class DownloadException extends Exception {

    private int errorCode;
    private String errorMessage;

    public DownloadException() {

    }

    public DownloadException(String errorMessage) {
       super(errorMessage);
       this.errorMessage = errorMessage;
    }

    /**
     * Only the cause is passed to super, so getMessage comes from the cause while getErrorMessage
     * stays null.
     */
    public DownloadException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public DownloadException(String errorMessage,Throwable cause){
        super(errorMessage,cause);
        this.errorMessage=errorMessage;
    }

    public DownloadException(Throwable cause) {
        super(cause);
    }

    public DownloadException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode =errorCode;
        this.errorMessage = errorMessage;
    }

    public DownloadException(int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage,cause);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage ;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

}
