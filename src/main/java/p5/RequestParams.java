package p5;

import androidx.annotation.NonNull;

/**
 *          语音单独使用的一些参数数据
 */
public class RequestParams {
    /**
     * 语音SDK中的key
     */
    @NonNull
    public String accKey;
    /**
     * 语音SDK中的产品ID
     */
    @NonNull
    public String productId;
    /**
     * Marked non-null like the key and product id, but no value is assigned here.
     */
    @NonNull
    public String requestType;
}
