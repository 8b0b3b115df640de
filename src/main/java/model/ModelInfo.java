package model;

/**
 * Plain mutable holder; nothing here validates or fills these fields.
 */
public class ModelInfo {
    public String version;
    public String sign;
    public long size;
    public String upgradeUrl;
}
