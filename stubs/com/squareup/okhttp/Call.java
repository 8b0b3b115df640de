// Stand-in for the OkHttp 2 (forked) call: enqueued calls wait in the client's dispatcher by priority.
package com.squareup.okhttp;

import java.io.IOException;

public final class Call {
    final OkHttpClient client;
    final Request request;

    Call(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public Response execute() throws IOException {
        return new Response(client.build().newCall(request.delegate).execute());
    }

    public void enqueue(Callback callback) {
        client.getDispatcher().enqueue(this, callback);
    }
}
