package z0;

/**
 * One upload of UploadService: the URL (empty: the service's URL provider gives it), the params sent as
 * form fields, and the file as bytes, a local path or raw content, with its name and dispatch priority.
 */
public class UploadRequest {
    private String url;
    private Object params;
    private int priority;
    private byte[] fileBytes;
    private String localFile;
    private byte[] content;
    private String fileName;

    public String getUrl() {
        return url;
    }

    public UploadRequest setUrl(String url) {
        this.url = url;
        return this;
    }

    public Object getParams() {
        return params;
    }

    public UploadRequest setParams(Object params) {
        this.params = params;
        return this;
    }

    public int getPriority() {
        return priority;
    }

    public UploadRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public UploadRequest setFileBytes(byte[] fileBytes) {
        this.fileBytes = fileBytes;
        return this;
    }

    public String getLocalFile() {
        return localFile;
    }

    public byte[] getContent() {
        return content;
    }

    public UploadRequest setContent(byte[] content) {
        this.content = content;
        return this;
    }

    public String getFileName() {
        return fileName;
    }

    public UploadRequest setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }
}
