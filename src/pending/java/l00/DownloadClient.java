package l00;

import java.io.File;

import n00.DownloadRequest;

/**
 * Operations for downloading files and looking them up by version.
 */
public interface DownloadClient {

    void download(DownloadRequest info);

    File getFile(String version);

    void cancelAll();


    void release();

}
