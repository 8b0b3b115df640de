package ut;

/**
 * Supplies the host and key used for uploads; both are read through this interface only.
 */
public interface UploadConfig {

    String getUploadHost();

    String getUploadKey();

}
