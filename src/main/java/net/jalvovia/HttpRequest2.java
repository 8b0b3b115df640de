package net.jalvovia;

import java.net.URL;
import java.util.HashMap;

public final class HttpRequest2
{
    // 0 = GET, 1 = POST
    public int method;
	public String url;
	public String body;
	public HashMap headers;
	public byte[] bodyBytes;
	
	public HttpRequest2(String url)
	{
		method = 0;
		this.url = url;
		headers = null;
		bodyBytes = null;
	}
	
	/**
	 * The byte argument is never read; its presence alone selects POST.
	 */
	public HttpRequest2(String url, byte post)
	{
		method = 1;
		this.url = url;
		headers = null;
		bodyBytes = null;
	}
	
	public final void setBody(String body)
	{
		if (body != null)
		{
			// Uses the platform default charset; a null body is ignored and leaves the previous
			// body in place.
			this.bodyBytes = body.getBytes();
			this.body = body;
		}
	}
	
	public final URL getUrl()
	{
		URL url = null;
		// A malformed URL yields null instead of an exception, so callers must check for null.
		try{url = new URL(this.url);}catch (Exception e){}
		return url;
	}
	
	public final String getBody()
	{
		return body;
	}
	
	public final String getMethod()
	{
		return (method == 1) ? "POST" : "GET";
	}
	
	public final HashMap getHeaders()
	{
		return headers;
	}
	
	public final void setUrl(String url)
	{
		this.url = url;
	}
	
}
