package f60;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.omega.sdk.Omega;
import com.didiglobal.lolly.HttpDns;
import com.didiglobal.lolly.HttpDnsManager;
import com.didiglobal.lolly.HttpDnsManager$HttpDnsCallback;
import com.didiglobal.lolly.config.DnsParam;
import com.didiglobal.lolly.config.Http;
import com.didiglobal.lolly.config.LollyConfig;
import com.didiglobal.lolly.config.Trace;
import com.didiglobal.lolly.db.DBCacheType;

import i60.DnsLog;
import i60.Ipv6Switch;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import o60.HttpClientHolder;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

import t60.RabbitChecks;

/**
 * Static holder for the process-wide Dns. init must run once before start, and getDns returns null
 * until then.
 */
public class DnsConfig {

    public static final String TAG = "DnsConfig";
    public static boolean enabled = true;
    public static Dns dns;
    public static DnsParam dnsParam;

    /**
     * 获取 Dns 对象，用于单独请求
     * 请勿自行创建 Dns 对象
     */
    @Nullable
    public static Dns getDns() {
        return dns;
    }

    /**
     * 是否启用 Dns 功能
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * 初始化 DNS 容灾配置
     *
     * @param context  Context
     * @param dnsInput 注册所需的 params 配置项
     * @return Dns
     */
    public static synchronized Dns init(Context context, DnsInput dnsInput) {
        // A second init always throws, even after a downgraded first init, because that path also
        // sets dns (to Dns.SYSTEM).
        if (dns != null) throw new RuntimeException("Dns 不能重复初始化！");

        RabbitChecks.checkNotNull(context, "context 不能为空！");
        RabbitChecks.checkNotNull(dnsInput, "dnsInput 不能为空！");

        // checkInput returns early when not allowed, so a disallowed input may carry an empty url
        // and uid.
        checkInput(dnsInput);

        // 没被允许，直接降级
        if (!dnsInput.isAllow()) {
            // Disabled callers get the system resolver, and start becomes a no-op.
            enabled = false;
            return dns = Dns.SYSTEM;
        }

        // 构建 Dns 参数
        dnsParam = buildDnsParam(dnsInput, "carrot_ipv6", "carrot_httpdns");
        LollyConfig lollyConfig = new LollyConfig.Builder()
                .dnsParam(dnsParam)
                .httpApi(createHttpApi(dnsInput))
                .traceApi(createTraceApi()) // 设置埋点实现
                .build();

        // 初始化 Active Dns
        HttpDnsManager.getInstance().init(context, lollyConfig);
        // Every lookup goes through lookupHost, so an HttpDns failure falls back to the system
        // resolver instead of failing the request.
        dns = host -> lookupHost(host);
        return dns;
    }

    /**
     * 开启服务
     */
    public static void start() {
        // The enabled check comes before the null check, so a downgraded init returns quietly and
        // never starts the manager.
        if (!isEnabled()) return;
        RabbitChecks.checkNotNull(dns, "dns 还未初始化！");
        HttpDnsManager.getInstance().start();
    }

    public static Trace.TraceApi getTraceApi() {
        // Returns a new stateless lambda on each call, so the instances are interchangeable.
        return createTraceApi();
    }

    @Nullable
    public static DnsParam getDnsParam() {
        return dnsParam;
    }

    public static void checkInput(DnsInput dnsInput) {
        if (!dnsInput.isAllow()) return;
        if (TextUtils.isEmpty(dnsInput.getUrl()) || TextUtils.isEmpty(dnsInput.getUid())) {
            throw new IllegalArgumentException("'url' or 'uid' or 'apolloName'，isEmpty");
        }
    }

    public static Http.HttpApi createHttpApi(final DnsInput dnsInput) {
        return (hosts, callback) -> batchQueryHosts(dnsInput, hosts, callback);
    }

    public static Trace.TraceApi createTraceApi() {
        return (id, label, attributes) -> trackEvent(id, label, attributes);
    }

    /**
     * Omega failures are swallowed so tracing can never break a DNS callback.
     */
    public static void trackEvent(String id, String label, Map attributes) {
        // 避免埋点异常导致崩溃，失败后不重试
        try {
            Omega.trackEvent(id, label, attributes);
        } catch (Exception e) {
            // do nothing
        }
    }

    public static void batchQueryHosts(DnsInput dnsInput, List hosts, final HttpDnsManager$HttpDnsCallback callback) {
        // An empty or null batch is answered at once with "", the same value used for failures,
        // and makes no network call.
        if (hosts == null || hosts.size() == 0) {
            callback.onResponse("");
            return;
        }
        String url = dnsInput.getUrl();
        String uid = dnsInput.getUid();

        // build url
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        builder.append("v=1.0.0");
        if (!TextUtils.isEmpty(uid)) {
            builder.append("&uid=");
            builder.append(uid);
        }
        // 添加 ipv6 字段
        if (supportIpv6()) {
            builder.append("&ipv6=1");
        }

        DnsLog.info(TAG, "[batchQueryHosts]  supportIpv6:" + supportIpv6());

        // build body
        StringBuilder strBuilder = new StringBuilder();
        int count = hosts.size();
        // Hosts are joined with single spaces, so [a.com, b.com] becomes "a.com b.com". Every
        // element must be a String or the cast throws.
        for (int i = 0; i < count; i++) {
            if (i == 0) {
                strBuilder.append((String) hosts.get(i));
            } else {
                strBuilder.append(" ");
                strBuilder.append((String) hosts.get(i));
            }
        }
        FormBody requestBody = new FormBody.Builder().add("hosts", strBuilder.toString()).build();
        // FORCE_NETWORK keeps an HTTP cache from answering the query.
        final Request request = new Request.Builder().url(builder.toString()).post(requestBody).cacheControl(CacheControl.FORCE_NETWORK).build();
        Call call = HttpClientHolder.instance.getClient().newCall(request);
        DnsLog.info(TAG, "dns request start:::");
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {

                DnsLog.error(TAG, "dns onFailure error:::", e);
                // Every failure still sends the callback "", so the caller always gets exactly one
                // reply per batch.
                callback.onResponse("");

                Map map = new HashMap<>();
                map.put("attr_http_dns_resp_exception_detail", e.getClass().getSimpleName() + " " + e.getMessage());
                DnsConfig.getTraceApi().trackEvent("id_http_dns_resp_exception", "label_http_dns_resp_failure", map);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String rep = "";
                // Only a 200 body is passed on. Other status codes and body read errors both yield
                // "".
                if (response.code() == 200) {
                    try {
                        rep = Objects.requireNonNull(response.body()).string();
                    } catch (Exception e) {
                        DnsLog.error(TAG, "dns onResponse error:::", e);
                    }
                } else {
                    Map map = new HashMap<>();
                    map.put("attr_http_dns_resp_exception_detail", response.toString());
                    DnsConfig.getTraceApi().trackEvent("id_http_dns_resp_exception", "label_http_dns_resp_code_abnormal", map);
                }
                DnsLog.info(TAG, "dns response:::" + rep);
                callback.onResponse(rep);
            }
        });
    }

    public static DnsParam buildDnsParam(DnsInput params, String v6IpPortCityConfigName, String paramConfigName) {
        DnsParam.Builder builder = new DnsParam.Builder();
        builder.allow(params.isAllow());
        builder.blackHosts(params.getBlackHosts());
        builder.preHosts(params.getPreHosts());

        DnsLog.info(TAG, String.format("HttpDns ipv6Apollo name is [%s]", v6IpPortCityConfigName));
        if (!TextUtils.isEmpty(v6IpPortCityConfigName)) {
            // IPv6 entries are read only when this toggle is on. Otherwise no ipv6UrlMap is set on
            // the builder.
            IToggle toggle = Apollo.getToggle(v6IpPortCityConfigName);
            if (toggle.allow()) {
                IExperiment ipv6 = toggle.getExperiment();
                String ipv6Str = ipv6.getString("ipv6", "");
                DnsLog.info("push-debug", "ipv6: " + ipv6Str);

                Map<String, Float> ipv6UrlMap = new HashMap<>();
                ArrayList<String> ipv6Hosts = new ArrayList<>();
                try {
                    if (!TextUtils.isEmpty(ipv6Str)) {
                        JSONArray jsonArray = new JSONArray(ipv6Str);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String tmpIpv6Str = jsonArray.optString(i, "");
                            // Each entry has the form "host[,weight]". For example,
                            // "v6.a.com/x,0.5" maps "v6.a.com/x" to 0.5. A missing or unparseable
                            // weight becomes 1.
                            String[] ipv6Split = tmpIpv6Str.split(",");
                            if (ipv6Split.length < 1 || TextUtils.isEmpty(ipv6Split[0])) {
                                 break;
                            }
                            String host = ipv6Split[0];
                            if (ipv6Split.length == 1) {
                                ipv6UrlMap.put(host, 1f);
                            } else {
                                float weight = 1f;
                                try {
                                    weight = Float.parseFloat(ipv6Split[1]);
                                } catch (Exception e) {
                                    // ignored
                                }
                                ipv6UrlMap.put(host, weight);
                            }
                            ipv6Hosts.add(extractHost(host));
                        }
                    }
                } catch (JSONException e) {
                    // On malformed JSON, entries parsed before the error stay in the map.
                    DnsLog.info(TAG, "parseConfig: " + Log.getStackTraceString(e));
                }
                DnsLog.info("push-debug", "ipv6UrlMap: " + ipv6UrlMap.toString());
                DnsLog.info("push-debug", "ipv6Hosts: " + ipv6Hosts.toString());
                builder.ipv6UrlMap(ipv6UrlMap);
            }
        }

        DnsLog.info(TAG, String.format("HttpDns dnsApollo name is [%s]", paramConfigName));
        if (!TextUtils.isEmpty(paramConfigName)) {
            IToggle toggle = Apollo.getToggle(paramConfigName);
            if (toggle.allow()) {
                IExperiment ipParam = toggle.getExperiment();
                // Each key falls back to its own default when absent. min_ttl defaults to 24 *
                // 3600 = 86400, and use_cache defaults to NO_CACHE.
                int minTtl = ipParam.getInt("min_ttl", 24 * 3600);
                // 缓存类型
                int iDbCacheType = ipParam.getInt("use_cache", DBCacheType.NO_CACHE.getValue());
                DnsLog.info(TAG, iDbCacheType == 0 ? "use_cache not allow" : "use_cache type = " + iDbCacheType);
                DBCacheType useCache = DBCacheType.valueOf(iDbCacheType);
                // 延长缓存过期时间
                boolean extendTtl = ipParam.getInt("extend_ttl", 0) == 1;
                DnsLog.info(TAG, String.format("extend ttl => [%s]", extendTtl));
                // 缓冲设置
                int bufferTime = ipParam.getInt("buffer_time", 0);
                int bufferCount = ipParam.getInt("buffer_count", 0);
                //downgrade
                boolean downgrade = ipParam.getInt("downgrade", 0) == 1;
                DnsLog.info(TAG, String.format("downgrade => [%s]", downgrade));
                // These values are applied only when the param toggle is on. Otherwise the builder
                // keeps its own defaults.
                builder.minTTL(minTtl)
                        .dbCacheType(useCache)
                        .extendTTL(extendTtl)
                        .downgrade(downgrade)
                        .bufferTime(bufferTime)
                        .bufferCount(bufferCount);
            }
        }
        return builder.build();
    }

    public static boolean supportIpv6() {
        return Ipv6Switch.isEnabled();
    }

    public static List lookupHost(String hostname) throws UnknownHostException {
        try {
            return HttpDns.getInstance().lookup(hostname);
        } catch (Error | Exception e) {
            e.printStackTrace();
            // 上报
            DnsLog.error(TAG, "dns error " + e.getMessage(), new Exception("httpDns error|exception ", e));
            return Dns.SYSTEM.lookup(hostname);
        }
    }

    public static String extractHost(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Cuts at the first slash, so "a.com/path" gives "a.com". A null or empty input gives
            // "".
            final int next = url.indexOf('/');
            return next >= 0 ? url.substring(0, next) : url;
        }
        return "";
    }
}
