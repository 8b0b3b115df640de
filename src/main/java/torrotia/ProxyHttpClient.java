package torrotia;

import android.content.Context;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class ProxyHttpClient extends DefaultHttpClient {
	public static final int DEFAULT_TIMEOUT = 30 * 1000;

	public String	userAgent;
	public String tag;
	public RuntimeException creationStack;

	public ProxyHttpClient (Context context, NetworkUtils networkUtils) {
		this(context, null, networkUtils);
	}

	public ProxyHttpClient (Context context) {
		this(context, null, null);
	}

	public ProxyHttpClient(Context context, String userAgent, NetworkUtils networkUtils) {
		// Marker for leak detection. closeClient clears it, and finalize logs it if the client was
		// never closed.
		creationStack = new IllegalStateException("ProxyHttpClient created and never closed");

		// The first getParams call builds the params through createHttpParams, so Expect-Continue
		// is off before these timeouts are applied.
		getParams().setParameter(HttpConnectionParams.CONNECTION_TIMEOUT, SpeechConstants.DEFAULT_CONNECTION_TIMEOUT);
		getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, SpeechConstants.DEFAULT_SO_TIMEOUT);
		HttpConnectionParams.setSocketBufferSize(getParams(),8192);

		if (!TextUtils.isEmpty(userAgent)) {
			HttpProtocolParams.setUserAgent(getParams(), userAgent);
		}
	}

	@Override
	public HttpParams createHttpParams() {
		final HttpParams params = super.createHttpParams();
		// Requests are sent without waiting for a 100-continue reply.
		HttpProtocolParams.setUseExpectContinue(params, false);
		return params;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
		if (null != creationStack) {
			SpeechLogger.logE("Leak found" + creationStack.toString());
		}
	}

	public HttpResponse executeRequest(HttpUriRequest request) throws ClientProtocolException, IOException {
		// NullPointerException from execute is rethrown as ClientProtocolException, so callers
		// only handle the declared IO exceptions.
		try {
			return execute(request);
		} catch (NullPointerException e) {
			throw new ClientProtocolException(e);
		}
	}

	public void closeClient () {
		// Idempotent: once creationStack is cleared, later calls do not shut down the connection
		// manager again.
		if (null != creationStack) {
			getConnectionManager().shutdown();
			creationStack = null;
		}
	}
}
