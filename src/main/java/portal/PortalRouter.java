package portal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.didi.sdk.business.api.NativePageRouter;
import com.didi.sdk.business.api.UrlConfig;
import com.didi.sdk.business.api.AppContextHolder;
import com.didi.sdk.business.api.UserInfoService;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.UnifiedTracker;
import com.didi.sdk.business.api.SceneDispatcher;
import com.didi.sdk.business.api.WebPageOptions;
import com.didi.sdk.business.core.msg.R;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.didi.sdk.business.core.msg.msgbox.MsgBoxActivity;
import com.didi.sdk.tools.utils.TextUtil;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import order.OrderModule;

import app.service.ServiceFacade;

import settings.SettingsRouter;

/**
 * Stateless router that turns a HomeMsg into a page open. Every member is static.
 */
public final class PortalRouter {
    
    /**
     * TYPE_JUMP_DEFAULT and TYPE_JUMP_BUTTON share the value 1, so in jump a default jump takes
     * the action button branch.
     */
    public static final int TYPE_JUMP_DEFAULT = 1;
    public static final int TYPE_JUMP_BUTTON = 1;
    public static final int TYPE_JUMP_BOTTOM = 2;
    public static final int TYPE_JUMP_CARD = 3;

    
    /**
     * Also read as a portal type. PORTAL_TYPR_ONE_KEY_REPORT has the same value 1001, so
     * dispatchPortal sends both to dispatchScene.
     */
    public static final int SCENE_TYPE_DISPATCH = 1001;
    /** 跳转类型 */
    public static final int PORTAL_TYPE_ORDER_DETAIL = 0;
    public static final int PORTAL_TYPE_H5 = 1;
    public static final int PORTAL_TYPE_MSG_LIST = 2;
    public static final int PORTAL_TYPE_HONOUR = 3;
    public static final int PORTAL_TYPE_TRAFIC = 4;
    public static final int PORTAL_TYPE_NAVI = 5;
    public static final int PORTAL_TYPE_INSTRUCT = 6;
    public static final int PORTAL_TYPE_SET = 7;
    public static final int PORTAL_TYPE_HELPER = 8;
    public static final int PORTAL_TYPE_PAYMENT = 9;

    

    public static final int PORTAL_TYPE_WEBPAGE = 10;
    public static final int PORTAL_TYPE_DRIVER_INFO = 11;



    public static final int PORTAL_TYPE_HONOUR_2 = 13;
    public static final int PORTAL_TYPE_ORDERMAP = 14;
    public static final int PORTAL_TYPE_MODEL_SET = 15;
    public static final int PORTAL_TYPR_ADVERT = 16;

    /** 一键上报 */
    public static final int PORTAL_TYPR_ONE_KEY_REPORT = 1001;
    /** 扩展字段中的OID */
    public static final String FLAG_OID = "oid";
    public static final String FLAG_TYPE = "type";
    /**
     * Order detail from the extend JSON is routed on 99. PORTAL_TYPE_ORDER_DETAIL (0) reaches the
     * default branch of dispatchPortal and opens nothing.
     */
    public static final int PORTAL_TYPE_ORDER_DETAIL_DMC = 99;
    public static final int PORTAL_TYPE_VIEW_NATIVE = 18;

    /**
     * A null item or context does nothing. Types without a case here, such as 0, are ignored.
     */
    public static void dispatchPortal(Context context, int type, HomeMsg item) {
        if (item == null || context == null) {
            return;
        }
        switch (type) {
            case PORTAL_TYPE_ORDER_DETAIL_DMC:
                openOrderFromExtend(context, item);
                break;

            case PORTAL_TYPE_HELPER:
                openMsgBox(context, item.mMsgId);
                break;

            case PORTAL_TYPE_DRIVER_INFO:
                openPersonInfo(context);
                break;

            case PORTAL_TYPE_SET:
                SettingsRouter.getInstance().openSettings(context);
                break;

            case PORTAL_TYPE_MODEL_SET: {
                ServiceFacade.getInstance().refresh();
                break;
            }
            case PORTAL_TYPR_ADVERT:

                openPortalUrl(item.mPortalUrl, PORTAL_TYPR_ADVERT, item);
                break;

            // Matches any type equal to 1001, including the one-key report type.
            case SCENE_TYPE_DISPATCH:
                dispatchScene(item);

            default:
                break;
        }
    }

    public static void openOrderDetail(Context context, String orderId, String uuid,
                                       int orderType) {
        // A null or empty order id opens nothing. Only orderId and uuid are passed on.
        if (!TextUtil.isEmpty(orderId)) {
            OrderModule.getInstance().getOrderRouter().openOrderDetail(orderId, uuid, true, null);
        }
    }

    /**
     * For bottom and button jumps, the url and type come from that sub-object. A missing
     * sub-object gives type 0, which dispatchPortal ignores. The item must be non-null.
     */
    public static void jump(Context context, HomeMsg item, int jumpType) {

        if (item == null) {
            return;
        }
        // A card jump keeps the message's own portal type. Only the url changes.
        int type = item.mPortalType;

        String url = "";
        switch (jumpType) {
            case TYPE_JUMP_BOTTOM:
                if (item.mBottom != null && !TextUtil.isEmpty(item.mBottom.mUrl)) {
                    url = item.mBottom.mUrl;
                }
                if (item.mBottom != null) {
                    type = item.mBottom.mType;
                } else {
                    type = 0;
                }
                break;
            case TYPE_JUMP_BUTTON:
                if (item.mActionButton != null && !TextUtil.isEmpty(item.mActionButton.mUrl)) {
                    url = item.mActionButton.mUrl;
                }
                if (item.mActionButton != null) {
                    type = item.mActionButton.mType;
                } else {
                    type = 0;
                }
                break;
            case TYPE_JUMP_CARD:
                url = item.mPortalUrl;
                break;
        }
        // A non-empty url always wins over type-based dispatch. Only type 18 goes to the native
        // router, and every other type opens as a web page.
        if (!TextUtils.isEmpty(url)) {

            if (type == PORTAL_TYPE_VIEW_NATIVE){
                NativePageRouter.getInstance().open(Uri.parse(url));
            }else {
                openPortalUrl(url, type, item);
            }

            return;
        }

        dispatchPortal(context, type, item);
    }

    public static void openMsgBox(Context context, String msgKey) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MsgBoxActivity.class);
        intent.putExtra("idx", msgKey);
        context.startActivity(intent);
    }

    // Adverts get a digest of the user's phone as extra query instead of the title bar flag
    public static void openPortalUrl(String jumpUrl, int jumpType, HomeMsg homeMsg) {
        // An empty url does nothing. homeMsg must be non-null past this point, because its title
        // is read.
        if (TextUtil.isEmpty(jumpUrl)) {
            return;
        }

        if (PORTAL_TYPR_ADVERT != jumpType) {
            UnifiedTracker.getInstance().openUrl(AppContextHolder.getInstance().getAppContext(),
                    jumpUrl,
                    new WebPageOptions.Options.Builder()
                            .setTitle(homeMsg.mTitle)
                            .setShowTitleBar(isShowTitleBar(homeMsg))
                            .build());
        } else {
            // With no phone, no extra query is added. Otherwise the query is "t=" followed by the
            // upper-cased digest.
            String phone = UserInfoService.getInstance().getPhone();
            UnifiedTracker.getInstance().openUrl(AppContextHolder.getInstance().getAppContext(),
                    jumpUrl,
                    new WebPageOptions.Options.Builder()
                            .setTitle(homeMsg.mTitle)
                            .setExtraQuery(TextUtils.isEmpty(phone) ? null : "t=" + com.didichuxing.foundation.util.DigestUtil.digest(phone).toUpperCase())
                            .build());
        }
    }

    /**
     * The title bar is hidden only when showTitleBar is exactly 0. A null extend value, bad JSON,
     * a missing key or a non-numeric value all fall to the catch and show the bar.
     */
    public static boolean isShowTitleBar(HomeMsg homeMsg) {
        try {
            boolean hideBar =
                    new JsonParser().parse(homeMsg.mExtendValue).getAsJsonObject().get("showTitleBar").getAsInt() == 0;
            return !hideBar;

        } catch (Throwable e) {
            AppLogger.get().error("Failed to isShowH5TitleBar");
        }

        return true;
    }

    public static void openPersonInfo(Context context) {
        if (context == null) {
            return;
        }
        UnifiedTracker.getInstance().openWebPage(context,
                UrlConfig.getInstance().getH5Urls()
                        .getPersonInfoUrl(), context.getString(R.string.hh_msg_modify_person_info));
    }

    /**
     * Malformed JSON or an extend that fails isValid opens nothing. Parse errors are dropped.
     */
    public static void openOrderFromExtend(Context context, HomeMsg homeMsg) {
        try {
            HomeMsg.OrderExtend ext = new Gson()
                    .fromJson(homeMsg.mExtendValue, HomeMsg.OrderExtend.class);
            if (ext != null && ext.isValid()) {
                openOrderDetail(context, ext.orderId, ext.travelId, ext.jumpType);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes the raw extend string through. A null entity throws here.
     */
    public static void dispatchScene(HomeMsg entity) {
        SceneDispatcher.getInstance().dispatch(entity.mExtendValue);
    }
}
