package model;

/** A card recognition's outcome code (100000 success). */
public class OcrResult {
    public final int code;

    public OcrResult(int code) {
        this.code = code;
    }
}
