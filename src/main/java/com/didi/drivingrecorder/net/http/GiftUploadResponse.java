package com.didi.drivingrecorder.net.http;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 上传结果
 *
 */
public class GiftUploadResponse implements Serializable {
    @SerializedName("status_code")
    private String statusCode;
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("creation_time")
    private String creationTime;
    /**
     * Size and time stay strings, so callers parse them and must handle null.
     */
    @SerializedName("file_size")
    private String fileSize;
    /**
     * Only numeric field; absent in JSON gives 0.
     */
    @SerializedName("cipherVersion")
    private int cipherVersion;
    @SerializedName("download_url")
    private String downloadUrl;
    /**
     * Error code is a string, separate from the string status and statusCode.
     */
    @SerializedName("error_code")
    private String errorCode;
    @SerializedName("md5")
    private String md5;
    /**
     * Key of the stored file, separate from downloadUrl.
     */
    @SerializedName("resource_key")
    private String resourceKey;

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setFileSize(String size) {
        this.fileSize = size;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreationTime() {
        return creationTime;
    }

    public String getMd5() {
        return md5;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatus() {
        return status;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setCreationTime(String creationTime) {
        this.creationTime = creationTime;
    }

    public int getCipherVersion() {
        return cipherVersion;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setCipherVersion(int cipherVersion) {
        this.cipherVersion = cipherVersion;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public String getMessage() {
        return message;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
