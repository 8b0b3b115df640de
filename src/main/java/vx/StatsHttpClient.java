package vx;

import android.content.Context;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpUriRequest;

import java.io.IOException;

import provider.NetHostConfig;
import torrotia.ProxyHttpClient;

/**
 * The speech SDK's HTTP client (torrotia.ProxyHttpClient) as the TTS statistics upload uses it. When the host
 * setting (NetHostConfig.HOST_PROPERTY) names a server, requests go there with their own path.
 */
public class StatsHttpClient extends ProxyHttpClient {

    public StatsHttpClient(Context context) {
        super(context);
    }

    @Override
    public CloseableHttpResponse execute(HttpUriRequest request) throws IOException {
        String host = System.getProperty(NetHostConfig.HOST_PROPERTY);
        if (host == null || host.isEmpty()) {
            return super.execute(request);
        }
        return execute(HttpHost.create(host), request);
    }

    public void release() {
        closeClient();
    }
}
