package l00;

/**
 * Creates DownloadClient instances.
 */
public interface DownloadClientFactory {

    DownloadClient create();
}
