package com.didi.sdk.foundation.net;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.didi.sdk.foundation.net.biz.NetRequestObserver;
import com.didi.sdk.foundation.net.core.NetRequestType;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求参数
 */
public final class NetParam implements Cloneable, NetRequestObserver.RequestTagProvider {

  public final NetRequestType requestType;
    public final String baseUrl;
    public final String path;
    /**
     * 请求参数
     */
    public final Map<String, Object> params;
    // 是否需要签名
    public final boolean signed;
    // 是否允许缓存
    public final boolean cacheable;
    // 是否需要 gzip 压缩
    public final boolean gzip;
  /**
   * 线程类型 默认MAIN
   */
  public final ThreadType threadType;
  @Nullable
  public final String serialId;
  /**
   * 请求标签
   */
  public Object tag;
  /** Id of the request last sent with this param (set by NetRequestManager). */
  public Object call;
  /** Whether the app's common params go with the request. */
  public final boolean useCommonParams;
  /** Params always sent in the URL's query. */
  public final Map<String, Object> queryParams;

  public NetParam(Builder builder) {
    this.requestType = builder.requestType;
    this.baseUrl = builder.baseUrl;
    this.path = builder.path;
    // The builder's map is wrapped, not copied, so later putParam calls on the same builder show
    // through this view.
    this.params = Collections.unmodifiableMap(builder.params);
    this.signed = builder.signed;
    this.cacheable = builder.cacheable;
    this.gzip = builder.gzip;
    this.threadType = builder.threadType;
    this.serialId = builder.mSerialId;
    this.tag = builder.tag;
    this.useCommonParams = builder.useCommonParams;
    this.queryParams = Collections.unmodifiableMap(builder.queryParams);
  }

  public String getHost() {
    return baseUrl;
  }

  /** Base URL (completed by NetRequestManager.buildUrl) joined to the path, plus the query params. */
  public String getUrl() {
    String base = NetRequestManager.buildUrl(baseUrl);
    String url = base;
    if (!TextUtils.isEmpty(path)) {
      boolean slashEnd = base.endsWith("/") || base.endsWith("?");
      boolean slashStart = path.startsWith("/");
      url = slashEnd && slashStart ? base + path.substring(1) : (slashEnd || slashStart ? base + path : base + "/" + path);
    }
    if (queryParams.isEmpty() || okhttp3.HttpUrl.parse(url) == null) {
      return url;
    }
    okhttp3.HttpUrl.Builder b = okhttp3.HttpUrl.parse(url).newBuilder();
    for (Map.Entry<String, Object> e : queryParams.entrySet()) {
      b.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
    }
    return b.build().toString();
  }

  /** True when the request has no usable http(s) URL. */
  public boolean isIllegal() {
    return okhttp3.HttpUrl.parse(getUrl()) == null;
  }

  public boolean isCacheable()
  {
    return cacheable;
  }

  public boolean isGzip()
  {
    return gzip;
  }

  public String getBaseUrl()
  {
    return baseUrl;
  }

  public String getPath()
  {
    return path;
  }

  public Builder toBuilder()
  {
    return new Builder(this);
  }

  public boolean isSigned()
  {
    return signed;
  }

  public NetRequestType getRequestType()
  {
    return requestType;
  }

  public Map<String, Object> getParams()
  {
    return params;
  }

  public ThreadType getThreadType()
  {
    return threadType;
  }
    /**
     * 返回请求标签
     */
    @Override
    public Object getRequestTag() {
        return tag;
    }

    @Nullable
    public String getSerialId() {
        return serialId;
    }

  /**
   * Treats both null and "" as empty.
   */
  public boolean isBaseUrlEmpty() {
    return TextUtils.isEmpty(baseUrl);
  }

  @Override
  public NetParam clone() {
    // Builds a new NetParam from a builder copy, so the tag field is not carried over to the
    // clone.
    return toBuilder().build();
  }

  public static class Builder {

    /**
     * Defaults are signed, cacheable, not gzipped, and delivered on MAIN unless changed.
     */
    public NetRequestType requestType = NetRequestType.defaultType();
    /**
     * The default base url is read once per builder, when the builder is created.
     */
    public String baseUrl = NetSpiDepsApi.getDefaultBaseUrl();
    public String path;
    // 用户传递过来的参数
    public final Map<String, Object> params = new HashMap<>();
    //默认签名
    public boolean signed = true;
    //默认cache
    public boolean cacheable = true;
    //gzip
    public boolean gzip = false;
    /**
     * 线程类型 默认MAIN
     */
    public ThreadType threadType = ThreadType.MAIN;

    public String mSerialId;
    public Object tag;
    public boolean useCommonParams;
    public final Map<String, Object> queryParams = new HashMap<>();

    public Builder() {

    }

    /**
     * Copies every field except tag; params are copied into this builder's own map, so edits here
     * leave the source unchanged.
     */
    public Builder(NetParam netParam) {
      this.requestType = netParam.requestType;
      this.baseUrl = netParam.baseUrl;
      this.path = netParam.path;
      this.signed = netParam.signed;
      this.cacheable = netParam.cacheable;
      this.gzip = netParam.gzip;
      this.params.putAll(netParam.params);
      this.threadType = netParam.threadType;
      this.mSerialId = netParam.serialId;
      this.useCommonParams = netParam.useCommonParams;
      this.queryParams.putAll(netParam.queryParams);
    }

    // Names callers use for the setters above.
    public Builder api(String path) { return setPath(path); }
    public Builder setApi(String path) { return setPath(path); }
    public Builder setApiName(String path) { return setPath(path); }
    public Builder setMethod(String path) { return setPath(path); }
    public Builder path(String path) { return setPath(path); }
    public Builder host(String baseUrl) { return setBaseUrl(baseUrl); }
    public Builder setHost(String baseUrl) { return setBaseUrl(baseUrl); }
    public Builder baseUrl(String baseUrl) { return setBaseUrl(baseUrl); }
    public Builder url(String baseUrl) { return setBaseUrl(baseUrl); }
    public Builder threadType(ThreadType threadType) { return setThreadType(threadType); }
    public Builder putParams(Map m) { return putAllParams(m); }
    public Builder params(Map m) { return putAllParams(m); }
    public Builder setParams(Map m) { return putAllParams(m); }
    public Builder tag(Object tag) { this.tag = tag; return this; }
    public Builder useCommonParams(boolean use) { this.useCommonParams = use; return this; }
    public Builder needCommonParams(boolean use) { return useCommonParams(use); }

    /** Like putParam, but the value always goes in the URL's query. */
    public Builder addQueryParameter(String k, Object v) {
      if (k != null && k.trim().length() > 0 && v != null && !"".equals(v) && !"null".equals(v)) {
        queryParams.put(k, v);
      }
      return this;
    }

    public Builder setSerialId(String serialId) {
      mSerialId = serialId;
      return this;
    }

    public Builder setCacheable(boolean cacheable)
    {
      this.cacheable = cacheable;
      return this;
    }

    public Builder setPath(String path)
    {
      this.path = path;
      return this;
    }

    public Builder setGzip(boolean gzip)
    {
      this.gzip = gzip;
      return this;
    }

    public Builder setBaseUrl(String baseUrl)
    {
      this.baseUrl = baseUrl;
      return this;
    }

    public Builder setSigned(boolean signed)
    {
      this.signed = signed;
      return this;
    }

    /**
     * Blank keys and null, "" or "null" values are skipped, so such a call leaves any earlier
     * value for that key in place.
     */
    public Builder putParam(String k, Object v)
    {
      // 忽略空 key 以及 null、""、"null" 值
      if (k != null && k.trim().length() > 0
              && v != null && !"".equals(v) && !"null".equals(v)) {
        params.put(k, v);
      }
      return this;
    }

    /**
     * Unlike putParam, entries are added without filtering, so null or empty values can enter
     * params this way.
     */
    public Builder putAllParams(Map m) {
      if (m != null && !m.isEmpty()) {
        params.putAll(m);
      }
      return this;
    }

    public Builder setRequestType(NetRequestType requestType)
    {
      this.requestType = requestType;
      return this;
    }

    public NetParam build()
    {
      return new NetParam(this);
    }

    public Builder setThreadType(ThreadType threadType) {
      this.threadType = threadType;
      return this;
    }
  }
}
