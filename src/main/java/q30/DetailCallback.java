package q30;

/**
 * 检测引单详情回调
 */
public interface DetailCallback {

    /**
     * Receives the detail text for the detection guide.
     */
    void setRequireDetail(String title);
}
