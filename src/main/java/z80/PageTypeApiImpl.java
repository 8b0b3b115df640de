package z80;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.api.PageTypeApi;
import com.didi.sdk.business.api.UnifiedTracker;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorServices;
import com.didi.sdk.business.core.setting.SettingsActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.util.DriverEventTracker;

import homeside.HomeSideFragment;
import msglist.MsgListFragment;
import pageresolver.PageResolverHolder;
import pagerouter.PageTypeRouter;
import pagetracking.BasePageTracker;
import app.service.ServiceFacade;
import serviceregistry.ServiceRegistration;

import java.util.Map;

/**
 * 页面类型API实现类
 */
@ServiceRegistration(PageTypeApi.class)
public class PageTypeApiImpl extends BasePageTracker {

    /**
     * 获取默认页面类型
     */
    @Override
    public String getDefaultPageType() {
        // Also the value the resolvers below return when nothing matches.
        return "unknown";
    }

    @Override
    public void trackPageShowWithExtras(String pageType, Map<String, Object> extras) {
        DriverEventTracker.trackDriverPageShowWithExtras(pageType, extras);
    }

    @Override
    public void trackPageShow(String pageType) {
        DriverEventTracker.trackPageShow(pageType);
    }

    @Override
    public void trackPageEvent(String method, String code) {
        DriverEventTracker.trackPageEvent(method, code);
    }

    @Override
    public void trackPageEventWithExtras(String method, String code, Map<String, Object> extras) {
        DriverEventTracker.trackPageEventWithExtras(method, code, extras);
    }

    /**
     * 获取Activity页面类型，均未匹配时返回 "unknown"
     */
    @Override
    public String getActivityPageType(Activity activity) {
        String result = BroadOrderBusinessService.getInstance().getPageTypeResolver().getActivityPageType(activity);
        if (result != null) {
            return result;
        }

        result = PageTypeRouter.getInstance().getPageTypeResolver().getActivityPageType(activity);
        if (result != null) {
            return result;
        }

        result = ServiceFacade.getInstance().getPageTypeResolver().getActivityPageType(activity);
        if (result != null) {
            return result;
        }

        result = OrderSelectorServices.getInstance().getPageTypeResolver().getActivityPageType(activity);
        if (result != null) {
            return result;
        }

        result = PageResolverHolder.getInstance().getPageTypeResolver().getActivityPageType(activity);
        if (result != null) {
            return result;
        }

        result = UnifiedTracker.getInstance().getActivityPageType(activity);
        if (result != null) {
            return result;
        }

        // 基础页面类型判断
        if (activity instanceof MainActivity) {
            return "home";
        } else if (activity instanceof MsgBoxActivity) {
            return "msg_list";
        } else if (activity instanceof SettingsActivity) {
            return "settings";
        } else if (activity instanceof SplashActivity) {
            return "splash";
        } else if (activity instanceof NewStateDetectActivity) {
            return "state_detect";
        } else {
            return "unknown";
        }
    }

    /**
     * 获取Fragment页面类型，均未匹配时返回 "unknown"
     */
    @Override
    public String getFragmentPageType(Fragment fragment) {
        String result = BroadOrderBusinessService.getInstance().getPageTypeResolver().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }

        result = PageTypeRouter.getInstance().getPageTypeResolver().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }

        result = ServiceFacade.getInstance().getPageTypeResolver().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }

        result = OrderSelectorServices.getInstance().getPageTypeResolver().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }

        result = PageResolverHolder.getInstance().getPageTypeResolver().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }

        result = UnifiedTracker.getInstance().getFragmentPageType(fragment);
        if (result != null) {
            return result;
        }

        // 具体Fragment类型判断
        if (fragment instanceof HomeSideFragment) {
            return "home_side_page";
        } else if (fragment instanceof MsgListFragment) {
            // Shares the "msg_list" type with MsgBoxActivity, so both are reported as the same
            // page.
            return "msg_list";
        } else {
            return "unknown";
        }
    }

    @Override
    public void trackActivityShow(Activity activity, Map<String, Object> extras) {
        // Extras may be null here when called through the one-argument overload.
        trackPageShowWithExtras(getActivityPageType(activity), extras);
    }

    @Override
    public void trackFragmentShow(Fragment fragment) {
        // Delegates with null extras, so the extras-taking overload must accept null.
        trackFragmentShow(fragment, null);
    }

    @Override
    public void trackActivityShow(Activity activity) {
        trackActivityShow(activity, null);
    }

    @Override
    public void trackFragmentShow(Fragment fragment, Map<String, Object> extras) {
        trackPageShowWithExtras(getFragmentPageType(fragment), extras);
    }
}
