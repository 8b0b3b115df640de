// Stand-in for the audio-recording SDK's record result model (one recorded file, kept in Room).
package com.didi.sdk.audiorecorder.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "record_result")
public class RecordResult {

    @PrimaryKey
    private long startRecordTime;
    private String filePath;
    private String orderId;
    private int sampleRate;
    private long fileSize;
    private long voiceLength;
    private int retryCount;

    public long getStartRecordTime() {
        return startRecordTime;
    }

    public void setStartRecordTime(long startRecordTime) {
        this.startRecordTime = startRecordTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public long getVoiceLength() {
        return voiceLength;
    }

    public void setVoiceLength(long voiceLength) {
        this.voiceLength = voiceLength;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
