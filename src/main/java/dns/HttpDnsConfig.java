package dns;

import android.content.Context;

import com.didi.sdk.netintegration.basecore.IHttpDnsConfig;

import java.util.Arrays;

import httpdns.HttpDnsOptions;

/**
 * Base HTTP DNS setup: fixes the resolver URL and host list, and leaves the uid and two int values
 * to subclasses.
 */
public abstract class HttpDnsConfig implements IHttpDnsConfig {

    /**
     * Base query URL; it ends in "?" so query parameters can follow directly.
     */
    public static final String DNS_URL = "https://hd.corp-a.example/d?";
    public static final String[] HOST_NAMES = {
            "api.corp-b.example",
            "hdns.corp-c.example",
            "ucenter.corp-c.example",
            "trainapi.corp-a.example",
            "res.corp-a.example",
            "passport.corp-c.example",
            "omgup.corp-a.example",
            "catchdata.corp-a.example",
            "map.corp-c.example",
            "dpush.corp-b.example",
            "d-push.corp-b.example",
            "conf.corp-c.example",
            "epassport.corp-c.example",
            "locstorage.map.corp-a.example",
            "as.corp-a.example",
            "msggate.corp-a.example",
            "lion.corp-d.example",
            "lifecircle.am.corp-a.example",
            "mpx.corp-a.example",
            "security.corp-a.example",
    };

    @Override
    public boolean isEnabled(Context context) {
        // Always enabled, whatever the context.
        return true;
    }


    @Override
    public abstract int hundredsixtyninexymaon();

    @Override
    public abstract int hundredsixtyninepjvdafsd(final Context context);

    @Override
    public HttpDnsOptions getOptions() {
        // Builds a fresh options object on every call, so callers never share one instance.
        HttpDnsOptions config = new HttpDnsOptions();
        config.apolloName = "httpdns_android_driver";
        config.requestHttpDnsUrl = DNS_URL;
        // The list is wrapped with Arrays.asList, so it stays backed by HOST_NAMES; writes to
        // either show in both, and add or remove throws.
        config.hostNames = Arrays.asList(HOST_NAMES);
        return config;
    }

    @Override
    public boolean hundredsixtynineymxpzymyc() {
        return false;
    }

    @Override
    public abstract String getUid();

    @Override
    public String hundredsixtynineeurcnd() {
        // Returns null unless a subclass overrides it.
        return null;
    }
}
