package network;

import com.squareup.okhttp.internal.io.OkInputStream;

import java.io.File;

/**
 * Holds one upload source, either a byte array, a file path or a stream, set by whichever Builder
 * terminal method created it.
 */
public class UploadRequest {

    private byte[] content;
    private String filePath;
    private OkInputStream stream;
    private Object requestParam;
    private String contentKey;
    private String fileName;
    private int type;

    private UploadRequest() {

    }

    public String getFilePath() {
        return filePath;
    }

    public OkInputStream getStream() {
        return stream;
    }

    public Object getRequestParam() {
        return requestParam;
    }

    public String getContentKey() {
        return contentKey;
    }

    public String getFileName() {
        return fileName;
    }


    public int getType() {
        return type;
    }

    public byte[] getContent() {
        return content;
    }

    public static class Builder {
        String fileName;
        Object requestParam;
        String contentKey;
        int type;

        public Builder() {
        }

        public Builder fileName(String fileName) {
            if (fileName == null)
                throw new NullPointerException("fileName param is null");
            this.fileName = fileName;
            return this;
        }

        public Builder requestParam(Object param) {
            if (param == null) {
                throw new NullPointerException("request param is null");
            } else {
                this.requestParam = param;
            }
            return this;
        }


        /**
         * stream, file and content are terminal: each builds a new request and sets only its own
         * source, so every request has exactly one.
         */
        public UploadRequest stream(OkInputStream stream) {
            if (stream == null) {
                throw new NullPointerException("stream is null");
            }
            UploadRequest uploadRequest = build();
            uploadRequest.stream = stream;
            return uploadRequest;
        }

        public UploadRequest file(File file) {
            if (file == null) {
                throw new NullPointerException("file is null");
            } else {
                UploadRequest build = build();
                build.filePath = file.getAbsolutePath();
                return build;
            }
        }


        public Builder type(int type) {
            this.type = type;
            return this;
        }

        public Builder contentKey(String contentKey) {
            this.contentKey = contentKey;
            return this;
        }

        public UploadRequest content(byte[] content) {
            if (content == null) {
                throw new NullPointerException("fileContent is null");
            }
            UploadRequest build = build();
            build.content = content;
            return build;
        }

        /**
         * fileName and requestParam are mandatory; building without them throws
         * NullPointerException even though the setters already reject null.
         */
        private UploadRequest build() {
            UploadRequest uploadRequest = new UploadRequest();
            uploadRequest.requestParam = requestParam;
            uploadRequest.type = type;
            uploadRequest.contentKey = contentKey;
            uploadRequest.fileName = fileName;
            if (fileName == null)
                throw new NullPointerException("fileName param is null");
            if (requestParam == null) {
                throw new NullPointerException("request param is null");
            }
            return uploadRequest;
        }
    }
}
