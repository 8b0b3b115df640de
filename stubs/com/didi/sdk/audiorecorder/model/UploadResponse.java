// Stand-in for the audio-recording SDK's upload response model.
package com.didi.sdk.audiorecorder.model;

public class UploadResponse {
    public int errno;
    public String errmsg;
    public int retry;

    public boolean isSuccess() {
        return errno == 0;
    }
}
