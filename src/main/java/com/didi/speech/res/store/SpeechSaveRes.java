package com.didi.speech.res.store;

/** A downloaded speech resource as kept in the store: where it is, the path it replaced, and its versions. */
public class SpeechSaveRes {
    private String path = "";
    private String oldPath = "";
    private int version;
    private int sdkVersion;

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOldPath() {
        return oldPath == null ? "" : oldPath;
    }

    public void setOldPath(String oldPath) {
        this.oldPath = oldPath;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
