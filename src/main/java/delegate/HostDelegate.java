package delegate;

import android.content.Context;

import netbase.IdProvider;
import netbase.UrlFilter;

import user.UserInfo;

/**
 * What the net layer asks of its host app: context, signed-in user, which URLs may be sent and the app id.
 */
public interface HostDelegate {
    Context getContext();

    UserInfo getUserInfo();

    UrlFilter getUrlFilter();

    IdProvider getIdProvider();
}
