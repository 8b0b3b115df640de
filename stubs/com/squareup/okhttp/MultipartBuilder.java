// Stand-in for the OkHttp 2 (forked) multipart body builder, over okhttp3's MultipartBody.
package com.squareup.okhttp;

public final class MultipartBuilder {
    public static final MediaType FORM = new MediaType(okhttp3.MultipartBody.FORM);

    private final okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();

    public MultipartBuilder type(MediaType type) {
        builder.setType(type.delegate);
        return this;
    }

    public MultipartBuilder addFormDataPart(String name, String value) {
        builder.addFormDataPart(name, value);
        return this;
    }

    public MultipartBuilder addFormDataPart(String name, String filename, RequestBody body) {
        builder.addFormDataPart(name, filename, body.delegate);
        return this;
    }

    public RequestBody build() {
        return new RequestBody(builder.build());
    }
}
