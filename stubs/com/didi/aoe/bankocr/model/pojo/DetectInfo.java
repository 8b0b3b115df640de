// Stand-in for the bank-card OCR model's detection box: label, confidence and box corners in image pixels.
package com.didi.aoe.bankocr.model.pojo;

public class DetectInfo {
    private int label;
    private float conf;
    private float xmin;
    private float ymin;
    private float xmax;
    private float ymax;

    public DetectInfo() {
    }

    public DetectInfo(int label, float conf, float xmin, float ymin, float xmax, float ymax) {
        this.label = label;
        this.conf = conf;
        this.xmin = xmin;
        this.ymin = ymin;
        this.xmax = xmax;
        this.ymax = ymax;
    }

    public int getLabel() {
        return label;
    }

    public float getConf() {
        return conf;
    }

    public float getXmin() {
        return xmin;
    }

    public float getYmin() {
        return ymin;
    }

    public float getXmax() {
        return xmax;
    }

    public float getYmax() {
        return ymax;
    }

    /** A box with a positive width and height. */
    public boolean sizeVaild() {
        return xmax > xmin && ymax > ymin;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public void setConf(float conf) {
        this.conf = conf;
    }

    public void setXmin(float xmin) {
        this.xmin = xmin;
    }

    public void setYmin(float ymin) {
        this.ymin = ymin;
    }

    public void setXmax(float xmax) {
        this.xmax = xmax;
    }

    public void setYmax(float ymax) {
        this.ymax = ymax;
    }
}
