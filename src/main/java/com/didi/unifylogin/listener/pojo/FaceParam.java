package com.didi.unifylogin.listener.pojo;

/**
 * Holds parameters for a face step; nonce and sign default to null, enabled to false and count to
 * 0 until set.
 */
public class FaceParam {

    public String nonce;
    public String sign;
    public boolean enabled;
    public int count;

    public int getCount() {
        return count;
    }

    /**
     * Setters for enabled, nonce and sign return this so they can be chained; setCount returns
     * void and has to be called on its own.
     */
    public FaceParam setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public String getNonce() {
        return nonce;
    }

    public FaceParam setNonce(String nonce) {
        this.nonce = nonce;
        return this;
    }

    public String getSign() {
        return sign;
    }

    public FaceParam setSign(String sign) {
        this.sign = sign;
        return this;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean getEnabled() {
        return enabled;
    }
}
