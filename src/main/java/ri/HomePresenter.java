package ri;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.didi.sdk.business.api.AppConfig;
import com.didi.sdk.business.api.CityInfo;
import com.didi.sdk.business.api.ErrorToaster;
import com.didi.sdk.business.api.LoadingManager;
import com.didi.sdk.business.core.home.api.HomeApiRequest;
import com.didi.sdk.business.core.home.model.HomeDInfoResponse;
import com.didi.sdk.business.core.home.util.HomeAdTrackHelper;
import com.didi.sdk.business.core.home.util.HomeTrackUtil;
import com.didi.sdk.business.view.base.PresenterGroup;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.foundation.net.NetRequestManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads home driver info and banners, falling back to cached info when the response is unusable.
 */
public class HomePresenter extends PresenterGroup<PersonCenterFragment> {

    public Object requestId;

    public HomePresenter(Context context, Bundle parameter) {
        super(context, parameter);
    }

    public void cancelRequest() {
        NetRequestManager.getInstance().cancel(requestId);
    }

    public final void showBanners(List<HomeDInfoResponse.BannerItem> bannerItems) {
        // Rendering only happens while the fragment is attached; otherwise the data, and banner
        // tracking, is dropped.
        if (view != null && view.isAdded() && !view.isDetached() && bannerItems != null) {
            for (HomeDInfoResponse.BannerItem bannerItem : bannerItems) {
                // Every banner is reported as shown before it is displayed.
                HomeTrackUtil.trackMktResourceShow(
                        bannerItem.logData,
                        "",
                        CityInfo.getInstance().getCityId(),
                        AppConfig.getInstance().getLanguage()
                );
                HomeAdTrackHelper.trackImpressions(bannerItem.impTracks);
            }
            view.setBanners(bannerItems);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelRequest();
    }

    public final void showDriverInfo(HomeDInfoResponse.DInfo dInfo) {
        // Only valid info is saved; anything else is replaced by the last cached copy, which may
        // be null.
        if (dInfo != null && dInfo.isValid()) {
            // only cache valid info
            HomeDInfoCache.getInstance().save(dInfo);
        } else {
            dInfo = HomeDInfoCache.getInstance().load();
        }
        if (view != null && view.isAdded() && !view.isDetached() && dInfo != null) {
            // Assumes any info shown has mDriverInfo set, including info read from the cache.
            view.setDriverInfo(
                    dInfo.mDriverInfo.mName,
                    dInfo.mDriverInfo.mModifyDriverInfoUrl,
                    dInfo.mDriverInfo.mDriverPhone
            );
            view.setDriverMedals(dInfo.mDriverInfo.mDriverMedals, dInfo.mDriverInfo.mDriverMedalsUrl);
            view.setTools(dInfo.mTools);
        }
    }

    public void requestHomeInfo() {
        // Every path through the callback must hide this loading indicator again.
        LoadingManager.getInstance().showLoading((Activity) context, false);
        requestId = HomeApiRequest.INSTANCE.getHomeInfo(new NetRequestCallback<HomeDInfoResponse>() {
            @Override
            public void onReceiveResponse(String identifier, HomeDInfoResponse response) {
                LoadingManager.getInstance().hideLoading((Activity) context);
                // A nonzero errno is handled like a failed request and falls back to the cache.
                if (response != null && response.errno == 0) {
                    showDriverInfo(response.data);
                    // Banners are only updated on success with banner data; otherwise the current
                    // banners stay.
                    if (response.data != null && response.data.bannerInfo != null) {
                        showBanners(response.data.bannerInfo.items);
                    }
                } else {
                    showDriverInfo(null);
                }
            }

            @Override
            public void onReceiveError(String identifier, BaseNetResponse response) {
                LoadingManager.getInstance().hideLoading((Activity) context);
                showDriverInfo(null);
                if (response != null) {
                    // The server message is shown only when an error response exists.
                    ErrorToaster.getInstance().show(response.errmsg);
                }
            }
        });
    }

    public void reportToolClick(HomeDInfoResponse.Tool tool) {
        LoadingManager.getInstance().showLoading((Activity) context, false);
        Map<String, Object> param = new HashMap<>();
        // tool must not be null; extra_info is sent only when it is present and non-empty.
        param.put("remark", tool.utilClickLittleRedDot);
        if (tool.extraInfo != null && !tool.extraInfo.isEmpty()) {
            param.put("extra_info", tool.extraInfo);
        }
        HomeApiRequest.INSTANCE.reportTool(param, new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(@Nullable String identifier, BaseNetResponse response) {
                LoadingManager.getInstance().hideLoading((Activity) context);
            }

            @Override
            public void onReceiveError(@Nullable String identifier, BaseNetResponse response) {
                LoadingManager.getInstance().hideLoading((Activity) context);
            }
        });
    }
}
